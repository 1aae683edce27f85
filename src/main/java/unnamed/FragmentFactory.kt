/*
 * Creates the main screen fragments and packs each one's settings into its arguments Bundle under
 * fixed string keys. The receiving fragment must read them back with the same keys. The home page,
 * player and category fragments get a fresh Bundle, while the live TV fragment reuses the caller's
 * Bundle. Each call returns a new instance typed as its base or interface type.
 */
package unnamed

import android.os.Bundle
import tv.fenlebex.base.model.UiPlayerData

class FragmentFactory {

    fun createHomePageFragment(baseUrl: String, purchaseUrl: String, isShowingHomePageLogo: Boolean, isShowingPosterTitles: Boolean, vodRowContentCount: Int): VodSubcategoryHomeFragment 
    {
        // The Bundle is filled first and then set as the arguments, so it is attached before the
        // fragment is returned.
        return BaseHomePageFragment().apply {
            Bundle().apply {
                putString("mobile.fenlebex.ui.basehomepage.BaseHomePageFragment.EXTRA_BASE_URL", baseUrl)
                putString("mobile.fenlebex.ui.basehomepage.BaseHomePageFragment.EXTRA_PURCHASE_URL", purchaseUrl)
                putBoolean("mobile.fenlebex.ui.basehomepage.BaseHomePageFragment.IS_SHOWING_HOMEPAGE_LOGO", isShowingHomePageLogo)
                putBoolean("mobile.fenlebex.ui.basehomepage.BaseHomePageFragment.EXTRA_IS_SHOWING_POSTER_TITLES", isShowingPosterTitles)
                putInt("mobile.fenlebex.ui.basehomepage.BaseHomePageFragment.EXTRA_CONTENT_COUNT", vodRowContentCount)
            }.also {
                arguments = it
            }
        }
    }

    fun createLiveTvFragment(purchaseUrl: String, isShowingChannelNumbers: Boolean, showChannelsFromActiveSubscriptions: Boolean, bundle: Bundle): LiveTvFragment
    {
        // Writes the three settings into the passed Bundle itself, so the caller's Bundle is
        // changed and any existing values under these keys are overwritten.
        return ViewCacheFragment().apply {
            bundle.putString("mobile.fenlebex.ui.baselivetv.livetv.fragment.BaseLiveTvFragment.EXTRA_PURCHASE_URL", purchaseUrl)
            bundle.putBoolean("mobile.fenlebex.ui.baselivetv.livetv.fragment.BaseLiveTvFragment.EXTRA_SHOWING_CHANNEL_NUMBERS", isShowingChannelNumbers)
            bundle.putBoolean("mobile.fenlebex.ui.baselivetv.livetv.fragment.BaseLiveTvFragment.EXTRA_SHOW_CHANNELS_FROM_ACTIVE_SUBSCRIPTIONS", showChannelsFromActiveSubscriptions)

            arguments = bundle
        }
    }

    fun createPlayerFragment(uiPlayerData: UiPlayerData?, thumbnailsEnabled: Boolean, streamRedirectEnabled: Boolean): BasePlayerFragment {
        return AltaVexPlayerFragment().apply {
            Bundle().apply {
                // uiPlayerData may be null; it is stored as a Parcelable in the arguments, which
                // Android keeps across fragment recreation.
                putParcelable("EXTRA_UI_PLAYER_DATA", uiPlayerData)
                putString("mobile.fenlebex.ui.player.altavex.EXTRA_ALTAVEX_CUSTOMER_ID", "YOUR_ALTAVEX_CUSTOMER_ID")
                putBoolean("EXTRA_THUMBNAILS_ENABLED", thumbnailsEnabled)
                putBoolean("EXTRA_STREAM_REDIRECT_ENABLED", streamRedirectEnabled)
            }.also {
                arguments = it
            }
        }
    }

    fun createVodCategoryFragment(baseUrl: String, isShowingPosterTitles: Boolean, vodRowContentCount: Int): TVodCategoryFragment
    {
        return BaseTVodCategoryFragment().apply {
            Bundle().apply {
                putString("fenlebex.ui.basevod.tvod.category.BaseTVodCategoryFragment.EXTRA_BASE_URL", baseUrl)
                putBoolean("fenlebex.ui.basevod.tvod.category.BaseTVodCategoryFragment.EXTRA_IS_SHOWING_POSTER_TITLES", isShowingPosterTitles)
                putInt("mobile.fenlebex.ui.basehomepage.BaseHomePageFragment.EXTRA_CONTENT_COUNT", vodRowContentCount)
            }.also {
                arguments = it
            }
        }
    }
}
