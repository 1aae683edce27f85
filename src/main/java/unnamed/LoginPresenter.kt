package unnamed

import javax.inject.Inject
import tv.fenlebex.base.ActivityScope
import tv.fenlebex.libs.model.user.UiUserProfile

/**
 * Presenter of the login host. Its fragments (profile choice, auth code, profile PIN) see it as
 * their ParentPresenter; it moves the host between them and into the main screen, and leaves the
 * login screen's ad slot to LoginAdsPresenter.
 */
@ActivityScope
class LoginPresenter @Inject constructor(
    private val view: LoginView,
    private val ads: LoginAdsPresenter
) : ParentPresenter {

    fun loadAds() = ads.loadAds()

    fun detach() = ads.onDetach()

    fun resume() = ads.resumeAds()

    fun pause() = ads.pauseAds()

    fun refresh() = view.showProfileTitle()

    override fun setLoading(loading: Boolean) = view.showProgress(loading)

    override fun showLoading() = view.showProgress(true)

    override fun hideLoading() = view.showProgress(false)

    // While an ad fills the slot the profile title gives way to it.
    override fun isCancelable(): Boolean = view.hasAdView()

    // No profile, or one without tokens (the SDK logs in only authenticated profiles): the auth
    // code entry.
    override fun showLoginDetails(userProfile: UiUserProfile?) = view.showProfileList()

    // An authenticated profile logs in on its PIN entry, which then leads home.
    override fun selectProfile(userProfile: UiUserProfile) = view.showProfileLogin(userProfile)

    override fun showProfileSelection() = view.showLoginFragment()

    override fun navigateToHome(userId: String) = view.openMainWithProfile(userId)

    override fun setFullscreen(fullscreen: Boolean) = view.setFullscreen(fullscreen)
}
