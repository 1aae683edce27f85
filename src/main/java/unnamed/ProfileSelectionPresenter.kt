/*
 * Drives the profile-selection screen. When onHide fires, it shows loading and checks whether any
 * user is signed in, then either loads the user profiles or hands off to the parent's login
 * details. Loaded profiles are kept in profiles and shown by the view, and a click picks one by
 * its position. One subscription field holds whichever request is in flight, and each new request
 * and onShow dispose it first.
 */
package unnamed

import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import android.view.View
import javax.inject.Inject
import tv.fenlebex.base.FragmentScope
import tv.fenlebex.libs.api.authenticate.AuthProvider
import tv.fenlebex.libs.api.user.UserInfoProvider
import tv.fenlebex.libs.model.user.UiUserProfile

@FragmentScope
class ProfileSelectionPresenter @Inject constructor(
    private val view: UserProfileListener,
    private val authProvider: AuthProvider,
    private val parentPresenter: ParentPresenter,
    private val logger: ErrorMessageHandler,
    private val userInfoProvider: UserInfoProvider,
) : ViewCallback {

    /**
     * This is disposed before every reassignment, so at most one auth or profile request stays
     * live at a time.
     */
    private var subscription: Disposable? = null
    var profiles = listOf<UiUserProfile>()

    override fun onHide() {
        parentPresenter.setLoading(true)
        if (parentPresenter.isCancelable())
            view.onCancel()
        else
            view.onRetry2()

        subscription?.dispose()
        subscription =
            authProvider.isAnyUserAuthenticated()
                .doOnSuccess {
                    // doOnSuccess sees the auth result before it reaches the main-thread
                    // subscriber, so loadProfiles starts its own request from there.
                    if (it)
                        loadProfiles()
                    else
                        parentPresenter.showLoginDetails(null)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                }) {
                    parentPresenter.setLoading(false)
                }
    }

    fun loadProfiles() {
        subscription?.dispose()
        subscription = userInfoProvider.getUsers()
            .map<List<UiUserProfile>> { users -> users.map(authProvider::mapUiUserProfile) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ userProfiles ->
                if (userProfiles.isNotEmpty()) {
                    profiles = userProfiles
                    view.showProfiles(profiles)
                } else {
                    parentPresenter.showLoginDetails(null)
                }
                parentPresenter.setLoading(false)
            }) {
                parentPresenter.showLoginDetails(null)
                parentPresenter.setLoading(false)
            }
    }

    override fun onShow() {
        subscription?.dispose()
    }

    override fun onClick(position: Int, itemView: View) {
        // position indexes the last loaded list, so a click while profiles is still empty throws
        // IndexOutOfBoundsException.
        val userProfile = profiles[position]
        if (userProfile.authenticated) {
            parentPresenter.selectProfile(profiles[position])
        } else {
            parentPresenter.showLoginDetails(userProfile)
        }

    }

}
