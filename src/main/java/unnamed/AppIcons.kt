/*
 * Groups drawable resource IDs from the generated R class by purpose, with the content action
 * icons in the nested ActionIcons object. Each @JvmField makes its value a plain static field, so
 * Java code reads AppIcons.ActionIcons.WATCH_LIVE without a getter.
 */
package unnamed

import com.peotv.peotvgo.R

/** The app's icon set by purpose. */
object AppIcons {
    /** Icons of the content actions (ContentActionMapper). */
    object ActionIcons {
        @JvmField val WATCH_LIVE = R.drawable.ic_watch_live
        @JvmField val TRAILER = R.drawable.ic_trailer
        @JvmField val RECORD = R.drawable.ic_record
        @JvmField val RECORD_SERIES = R.drawable.ic_record_series
        @JvmField val ADOPT = R.drawable.ic_adopt
        @JvmField val CAST = R.drawable.ic_cast
        @JvmField val SHARE = R.drawable.ic_share
        @JvmField val SUBTITLES = R.drawable.ic_subtitles
        /**
         * The constant name and the drawable name differ here: VIDEO_QUALITY points at
         * ic_hd_quality.
         */
        @JvmField val VIDEO_QUALITY = R.drawable.ic_hd_quality
        @JvmField val DESCRIPTION_DETAILS = R.drawable.ic_description_details
        @JvmField val PURCHASE_CART = R.drawable.ic_purchase_cart
        @JvmField val HEART = R.drawable.ic_heart
        @JvmField val HEART_FILL = R.drawable.ic_heart_fill
        @JvmField val FAVORITE_VOD = R.drawable.ic_favorite_vod
        @JvmField val UNFAVORITE_VOD = R.drawable.ic_unfavorite_vod
    }
}
