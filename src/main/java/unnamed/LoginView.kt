package unnamed

import tv.fenlebex.libs.model.user.UiUserProfile

/**
 * The login host as LoginPresenter drives it: the profile list, the auth code entry, the profile
 * PIN entry, the progress overlay and the way into the main screen. LoginAdsPresenter names the
 * same screen LoginAdsView; its names lead to these members.
 */
interface LoginView : AdViewHost, LoginAdsView {
    fun showLoginFragment()
    fun showProfileList()
    fun showProfileLogin(uiUserProfile: UiUserProfile)
    fun showProgress(shouldShow: Boolean)
    fun openMainWithProfile(profileId: String)
    fun setFullscreen(fullscreen: Boolean)

    override fun showProfile(uiUserProfile: UiUserProfile) = showProfileLogin(uiUserProfile)
    override fun showUserId(userId: String) = openMainWithProfile(userId)
    // The slot already holds an ad: no other is asked for.
    override fun isLoggedIn() = hasAdView()
    override fun setLoading(loading: Boolean) = showProgress(loading)
    override fun onRetry() = showProfileTitle()
    override fun showLoggedOut() = showProfileList()
    override fun showNoAccess() = showLoginFragment()
}
