package unnamed

import com.peotv.peotvgo.R
import tv.fenlebex.api.data.dto.UserDto
import tv.fenlebex.base.model.action.UiAction
import tv.fenlebex.libs.api.authenticate.AuthProvider
import tv.fenlebex.libs.api.user.UserInfoProvider
import javax.inject.Inject

class ProfilesPresenter @Inject constructor(
    private val view: CreateProfileView,
    private val parentPresenter: PlayerControls,
    private val userInfoProvider: UserInfoProvider,
    authProvider: AuthProvider,
    private val translationManager: Localizer,
    private val resourceChangedMessagingManager: ResourceChangeListener
) : ProfilesContract {

    var profiles: List<UserDto>? = null
    var selectedPosition = 0
    var profileTitle: String? = null
    var profileSubtitle: String? = null

    private val actionItems = mutableListOf<UiAction>()

    private var profilesDisposable: a52? = null
    private var retryDisposable: a52? = null

    fun loadProfiles() {
        // Disposing the previous subscription keeps repeated calls from delivering overlapping
        // results.
        profilesDisposable?.dispose()
        profilesDisposable = userInfoProvider.users
            .l(v72.b)
            .i(x42.a())
            .j(
                { bindProfiles(this, it) },
                // a failed request shows an empty profile list
                { bindProfiles(this, emptyList()) }
            )
    }

    /**
     * Also runs with an empty list when the request fails.
     */
    private fun bindProfiles(presenter: ProfilesPresenter, profiles: List<UserDto>) {
        presenter.profiles = profiles

        val view = presenter.view
        // Rows are rebuilt from scratch, so repeated loads never append duplicates.
        presenter.actionItems.clear()

        for (user in profiles) {
            presenter.actionItems.add(
                UiAction(
                    R.id.option_profile,
                    user.name,
                    null,
                    0,
                    false,
                    "ACTION_TYPE_TEXT_ARROW",
                    null
                )
            )
        }

        (view as ProfilesFragment).profilesAdapter.setItems(presenter.actionItems)

        // Fullscreen is turned off after every bind, whether the load succeeded or failed.
        presenter.parentPresenter.setFullscreen(false)
    }
}
