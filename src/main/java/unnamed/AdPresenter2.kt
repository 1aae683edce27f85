/*
 * Fetches an ad for the current placement and passes it to the attached screen listener on the
 * main thread. loadAd, logImpressions and onRadioPlay share one disposable handle, so starting any
 * of them cancels what the previous one left running. Impression links from the last shown ad are
 * kept until logImpressions sends them.
 */
package unnamed

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import tv.fenlebex.api.data.remote.rest.api.serialization.LicenseServiceName
import tv.fenlebex.libs.api.advertisement.AdProvider
import tv.fenlebex.libs.api.info.LicenseInfoProvider

class AdPresenter2 @Inject constructor(
    private val adProvider: AdProvider,
    val licenseInfoProvider: LicenseInfoProvider
) {

    var adScreenListener: AdScreenView? = null

    /**
     * Ad loads, impression logging and the license check share this handle, and each new request
     * disposes the previous one first.
     */
    var adDisposable: Disposable? = null
    /**
     * Each successful ad sets this, and logImpressions clears it after one call.
     */
    private var logImpressionLinks: List<String>? = null

    /**
     * Only onRadioPlay and LoginAdsPresenter.loadAds assign this. Calling loadAd or
     * onPlacementChanged before it throws UninitializedPropertyAccessException.
     */
    lateinit var currentAdScreenPlacementId: String
    var adsEnabled = true

    fun onAdFailed() {
        if (currentAdScreenPlacementId == "preroll") {
            (adScreenListener as? PrerollAdView)?.dismissAd()
        }
    }

    fun disposeAd() {
        adDisposable?.dispose()
    }

    fun loadAd() {
        adDisposable?.dispose()
        // The login-screen placement requests an ad for the default user, and every other
        // placement, such as radio or preroll, requests one for the logged-in user.
        val adResponseObserver = if (currentAdScreenPlacementId == "login-screen") {
            adProvider.getAdForDefaultUser(currentAdScreenPlacementId)
        } else {
            adProvider.getAdForLoggedInUser(currentAdScreenPlacementId)
        }

        adDisposable = adResponseObserver
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { ad ->
                    logImpressionLinks = ad.logImpressionLinks
                    adScreenListener?.showAd(ad)
                },
                {
                    onAdFailed()
                    Logger2.log.debug(it.localizedMessage)
                }
            )
    }

    fun onPlacementChanged() {
        if (adsEnabled) {
            // Example: for placement preroll, any pending request is disposed and a PrerollAdView
            // listener gets showPreroll and then showRegularAd, since preroll is not login-screen.
            // Any other placement loads a fresh ad.
            if (currentAdScreenPlacementId != "preroll") {
                loadAd()
            } else {
                disposeAd()

                if (currentAdScreenPlacementId == "preroll") {
                    (adScreenListener as? PrerollAdView)?.showPreroll()
                }

                if (currentAdScreenPlacementId != "login-screen") {
                    (adScreenListener as? PrerollAdView)?.showRegularAd()
                }
            }
        }
    }

    fun logImpressions() {
        logImpressionLinks?.let {
            adDisposable?.dispose()
            adDisposable = adProvider
                .logImpression(it)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(NoOpBooleanConsumer, ErrorLogConsumer)
            // Because the links are cleared right after subscribing, a second call before the next
            // ad arrives does nothing.
            logImpressionLinks = null
        }
    }

    fun onRadioPlay() {
        currentAdScreenPlacementId = "radio"
        adDisposable?.dispose()
        adDisposable = licenseInfoProvider.isServiceLicensed(LicenseServiceName.ADVERTISING)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { adsLicensed ->
                    if (adsLicensed) {
                        // This switches ads back on, so later placement changes load again.
                        adsEnabled = true
                        loadAd()
                    } else {
                        Logger2.log.debug("onPlayerRadioPlay - ADVERTISING license is disabled")
                    }
                },
                {
                    Logger2.log.debug("onPlayerRadioPlay - Failed to check ADVERTISING license")
                }
            )
    }
}
