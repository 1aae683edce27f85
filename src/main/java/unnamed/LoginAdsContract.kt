package unnamed

import tv.fenlebex.libs.model.user.UiUserProfile

/** The login screen's ad presenter as its screen drives it. */
interface LoginAdsContract {
    fun onStart()
    fun onStop()
    fun onDetach()
    fun showProfile(uiUserProfile: UiUserProfile)
    fun showUserId(userId: String)
    fun isLoggedIn(): Boolean
    fun loadAds()
    fun setLoading(loading: Boolean)
    fun onRetry()
    fun onUserProfile(userProfile: UiUserProfile?)
    fun pauseAds()
    fun showNoAccess()
    fun resumeAds()
}
