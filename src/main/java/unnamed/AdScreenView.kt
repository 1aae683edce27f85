package unnamed

import tv.fenlebex.base.model.UiAd

/** The screen an ad is shown on, as the ad loader drives it. */
interface AdScreenView {
    fun showAd(uiAd: UiAd)
    fun dismissAd()
    fun showPreroll()
    fun showRegularAd()
}
