package unnamed

import tv.fenlebex.base.model.UiAd
import tv.fenlebex.libs.model.user.UiUserProfile

/** The login screen as its ad presenter drives it. */
interface LoginAdsView {
    fun showProfile(uiUserProfile: UiUserProfile)
    fun showUserId(userId: String)
    fun isLoggedIn(): Boolean
    fun setLoading(loading: Boolean)
    fun onRetry()
    fun showLoggedOut()
    fun showNoAccess()
    fun showAd(uiAd: UiAd)
}
