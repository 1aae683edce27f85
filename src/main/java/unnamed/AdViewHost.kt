package unnamed

import tv.fenlebex.base.model.UiAd

/**
 * A screen with an ad slot: it shows an ad and says whether one is on display.
 */
interface AdViewHost {
    fun hasAdView(): Boolean
    fun showProfileTitle()
    fun showAd(uiAd: UiAd)
}
