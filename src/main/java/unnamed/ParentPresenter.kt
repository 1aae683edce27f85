package unnamed

import tv.fenlebex.libs.model.user.UiUserProfile

/**
 * The host screen's presenter as its child screens see it: loading, fullscreen, and on the login
 * host the profile choice and the way home.
 */
interface ParentPresenter {
    fun setLoading(loading: Boolean)
    fun showLoading()
    fun hideLoading()
    fun isCancelable(): Boolean
    fun showLoginDetails(userProfile: UiUserProfile?)
    fun selectProfile(userProfile: UiUserProfile)
    fun showProfileSelection()
    fun navigateToHome(userId: String)
    fun setFullscreen(fullscreen: Boolean)
}
