/*
 * Runs the login screen's ad slot and profile display. Most view-facing calls pass straight to
 * LoginAdsView, while ad work goes to AdPresenter2. loadAds acts only when the view reports no
 * login: it makes this presenter the ad manager's screen listener, sets the placement and starts
 * the advertising-license check. onDetach undoes that by disposing the ad, disabling ads and
 * dropping the listener. onStart and onStop are empty, so loadAds and onDetach bracket the ad
 * lifecycle.
 */
package unnamed

import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import tv.fenlebex.api.data.remote.rest.api.serialization.LicenseServiceName
import tv.fenlebex.base.ActivityScope
import tv.fenlebex.base.model.UiAd
import tv.fenlebex.libs.api.authenticate.AuthProvider
import tv.fenlebex.libs.model.user.UiUserProfile

@ActivityScope
class LoginAdsPresenter @Inject constructor(
    private val view: LoginAdsView,
    private val adManager: AdPresenter2,
    authProvider: AuthProvider
) : AdScreenView, LoginAdsContract {
    @Inject
    lateinit var logger: ErrorMessageHandler

    override fun onStart() {

    }

    override fun onStop() {

    }

    override fun onDetach() {
        adManager.disposeAd()
        adManager.adsEnabled = false
        // Unregister only while this presenter is still the active listener
        if (adManager.adScreenListener == this) {
            adManager.adScreenListener = null
        }
    }

    override fun showProfile(uiUserProfile: UiUserProfile) {
        view.showProfile(uiUserProfile)
    }

    override fun showUserId(userId: String) {
        view.showUserId(userId)
    }

    override fun isLoggedIn(): Boolean {
        return view.isLoggedIn()
    }

    override fun loadAds() {
        // An ad is asked for only while the slot holds none (the view answers isLoggedIn so).
        if (!view.isLoggedIn()) {
            adManager.adScreenListener = this
            adManager.currentAdScreenPlacementId = "login-screen"
            // Cancels any license check still pending from an earlier call before the new
            // subscription replaces it.
            adManager.adDisposable?.dispose()
            // The result is delivered on the main thread; AdvertisingLicenseConsumer handles it
            // with adManager, and failures go to ErrorLogConsumer.
            adManager.adDisposable = adManager.licenseInfoProvider.isServiceLicensed(LicenseServiceName.ADVERTISING)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AdvertisingLicenseConsumer<Any>(adManager), ErrorLogConsumer)
        }
    }

    override fun setLoading(loading: Boolean) {
        view.setLoading(loading)
    }

    override fun onRetry() {
        view.onRetry()
    }

    override fun onUserProfile(userProfile: UiUserProfile?) {
        // A profile counts as signed in only when its authenticated field is set; a null profile
        // shows the logged-out state.
        if (userProfile?.authenticated != null) {
            view.showProfile(userProfile)
        } else {
            view.showLoggedOut()
        }
    }

    override fun pauseAds() {
        adManager.onPlacementChanged()
    }

    override fun showNoAccess() {
        view.showNoAccess()
    }

    override fun showAd(uiAd: UiAd) {
        view.showAd(uiAd)
    }

    override fun resumeAds() {
        adManager.logImpressions()
    }
}
