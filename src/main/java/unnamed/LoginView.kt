package unnamed

import tv.fenlebex.libs.model.user.UiUserProfile

/**
 * The login host as LoginPresenter drives it: the profile list, the auth code entry, the profile
 * PIN entry, the progress overlay and the way into the main screen.
 */
interface LoginView : AdViewHost {
    fun showLoginFragment()
    fun showProfileList()
    fun showProfileLogin(uiUserProfile: UiUserProfile)
    fun showProgress(shouldShow: Boolean)
    fun openMainWithProfile(profileId: String)
    fun setFullscreen(fullscreen: Boolean)
}
