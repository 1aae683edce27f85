/*
 * Loads the account's user profiles in the background and shows each one as a text-arrow action
 * row in the profiles fragment's adapter. loadProfiles disposes any earlier subscription first, so
 * only the newest result is bound. Results arrive on the main thread. A failed load binds an empty
 * list. bindProfiles fills the shared actionItems list and then calls setFullscreen(false), on
 * success and on failure alike. ProfilesUpdateCallback calls loadProfiles again whenever it is
 * invoked. ProfileCreateErrorCallback calls setFullscreen(false) and shows a localized message.
 * Both bindProfiles and the error callback cast the view to ProfilesFragment.
 */
package unnamed

import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.peotv.peotvgo.R
import tv.fenlebex.api.data.dto.UserDto
import tv.fenlebex.base.model.action.UiAction
import tv.fenlebex.libs.api.authenticate.AuthProvider
import tv.fenlebex.libs.api.user.UserInfoProvider
import javax.inject.Inject

class ProfilesPresenter @Inject constructor(
    @JvmField val view: CreateProfileView,
    @JvmField val parentPresenter: PlayerControls,
    @JvmField val userInfoProvider: UserInfoProvider,
    authProvider: AuthProvider,
    @JvmField val translationManager: Localizer,
    @JvmField val resourceChangedMessagingManager: ResourceChangeListener
) : ProfilesContract {

    /**
     * Stays null until the first load ends; after a failed load it is an empty list.
     */
    var profiles: List<UserDto>? = null
    var selectedPosition = 0
    @JvmField var newProfileName: String = ""
    @JvmField var newProfilePin: String? = null

    /**
     * One list is reused across loads and handed to the adapter each time.
     */
    private val actionItems = mutableListOf<UiAction>()

    var profilesDisposable: Disposable? = null
    var retryDisposable: Disposable? = null

    fun loadProfiles() {
        // Cancels a load still running, so an older, slower response cannot overwrite a newer one.
        profilesDisposable?.dispose()
        profilesDisposable = userInfoProvider.getUsers()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { bindProfiles(this, it) },
                // a failed request shows an empty profile list
                { bindProfiles(this, emptyList()) }
            )
    }

    /**
     * The presenter comes in as a parameter, but the only caller passes this.
     */
    private fun bindProfiles(presenter: ProfilesPresenter, profiles: List<UserDto>) {
        presenter.profiles = profiles

        val view = presenter.view
        // Clearing first keeps rows from doubling: reloading 3 profiles shows 3 rows, not 6.
        presenter.actionItems.clear()

        for (user in profiles) {
            // Every profile row shares the id option_profile and differs only by its user name
            // label.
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

        presenter.parentPresenter.setFullscreen(false)
    }
}

/** The profiles screen's presenter, as the screen holds it. */
interface ProfilesContract

/** The profiles screen: a new profile's name comes in from the text dialog, PINs from the PIN dialog. */
interface CreateProfileView : PlaybackMessageListener, KeyValueStore

/** A change of the account's profile list reloads the list. */
class ProfilesUpdateCallback(private val presenter: ProfilesPresenter) : (Any) -> Unit {
    /**
     * The changed value is ignored; any change triggers a full reload.
     */
    override fun invoke(changed: Any) = presenter.loadProfiles()
}

/** A failed profile creation clears the loading state and says so. */
class ProfileCreateErrorCallback(private val presenter: ProfilesPresenter) : io.reactivex.functions.Consumer<Throwable> {
    override fun accept(t: Throwable) {
        // Called before the message is shown, just as bindProfiles calls it after a load.
        presenter.parentPresenter.setFullscreen(false)
        (presenter.view as ProfilesFragment).showMessage(presenter.translationManager.localize("error_profile_not_created"))
    }
}
