package unnamed

import tv.fenlebex.base.model.UiAd

/** The screen an ad is shown on, as the ad loader drives it. */
interface AdScreenView {
    fun showAd(uiAd: UiAd)
}

/** An ad screen that also plays the preroll and can be closed by the ad loader. */
interface PrerollAdView : AdScreenView {
    fun dismissAd()
    fun showPreroll()
    fun showRegularAd()
}
