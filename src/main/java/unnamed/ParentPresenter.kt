package unnamed

import tv.fenlebex.libs.model.user.UiUserProfile

/**
 * The host screen's presenter as its child screens see it: the login host (loading, profile
 * choice, going home) and the main host (navigation, fullscreen, player controls).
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
    fun navigateTo(screen: String)
    fun setFullscreen(fullscreen: Boolean)
    fun setProgress(progress: Int)
    fun setState(state: Int)
    fun setEnabled(enabled: Boolean)
    fun setTrackSelection(enabled: Boolean)
}
