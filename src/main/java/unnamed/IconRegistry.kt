/*
 * Turns icon names given as strings into drawable resource IDs through one lookup table, and
 * offers some of the same IDs as named properties for code that picks an icon directly.
 * ICONS_BY_NAME serves the string path: a lookup returns the Int ID, or null when the name is not
 * a key. NavIcons and ActionIcons serve the direct path and repeat IDs that the table also holds,
 * so icon-home and NavIcons.HOUSE yield the same drawable. Every member is a read-only val, and
 * nothing changes after initialization.
 */
package unnamed

import com.peotv.peotvgo.R

/**
 * Being an object, it is initialized once on first access, and the table is then shared by all
 * callers.
 */
object IconRegistry {

    /**
     * Keys match exactly and case-sensitively. The separators are not uniform: icon_svod,
     * icon_hd_quality and ic-reminder differ from icon-home, so callers must use each key as
     * written here. mapOf keeps insertion order, and where a key repeats it keeps the last pair.
     * icon-cast and icon-missing-poster each appear twice with the same drawable, so lookups are
     * unaffected. A key need not echo its drawable's name: icon-quality resolves to ic_settings
     * and icon-lock to ic_parental_lock.
     */
    val ICONS_BY_NAME = mapOf(
        "icon-home" to R.drawable.ic_house,
        "icon-live-tv" to R.drawable.ic_tv,
        "icon_svod" to R.drawable.ic_ticket,
        "icon_tvod" to R.drawable.ic_folder,
        "icon-more" to R.drawable.ic_more,
        "icon-search" to R.drawable.ic_search,
        "icon-box" to R.drawable.ic_box,
        "icon-download-thick" to R.drawable.ic_download_thick,
        "icon-filter" to R.drawable.ic_filter,
        "icon-search-small" to R.drawable.ic_search_small,
        "icon-favorite-vod" to R.drawable.ic_favorite_vod,
        "icon-unfavorite-vod" to R.drawable.ic_unfavorite_vod,
        "icon-arrow-right" to R.drawable.ic_arrow_right,
        "icon-arrow-back" to R.drawable.ic_arrow_back,
        "icon-close" to R.drawable.ic_close,
        "icon-logo" to R.drawable.ic_logo,
        "icon-splash-logo" to R.drawable.ic_splash_logo,
        "icon-lock" to R.drawable.ic_parental_lock,
        "icon-lock-inactive" to R.drawable.ic_lock_inactive,
        "icon-filter-floating" to R.drawable.ic_filter_floating,
        "icon-heart" to R.drawable.ic_heart,
        "icon-heart-full" to R.drawable.ic_heart_fill,
        "icon-broken" to R.drawable.ic_broken_image,
        "icon-check-mark" to R.drawable.ic_check_green,
        "icon-item-checked" to R.drawable.ic_item_checked,
        "icon-item-unchecked" to R.drawable.ic_item_unchecked,
        "icon-guide-play" to R.drawable.ic_guide_play,
        "icon-playout-play" to R.drawable.ic_play_playout,
        "icon-homepage-play" to R.drawable.ic_homepage_play,
        "icon-trickplay-back" to R.drawable.ic_trick_play_bck,
        "icon-trickplay-fwd" to R.drawable.ic_trick_play_fw,
        "icon-cast" to R.drawable.ic_cast,
        "icon-pause" to R.drawable.ic_pause,
        "icon-guide-play-small" to R.drawable.ic_play_small,
        "icon-fullscreen" to R.drawable.ic_fullscreen,
        "icon-fullscreen-exit" to R.drawable.ic_fullscreen_exit,
        "icon-volume-high" to R.drawable.ic_volume_high,
        "icon-volume-none" to R.drawable.ic_volume_none,
        "icon-parental-large" to R.drawable.ic_parental_large,
        "icon-video-error" to R.drawable.ic_video_error,
        "icon-imdb-star" to R.drawable.ic_vod_details_imdb_star,
        "icon-play-background" to R.drawable.ic_play_background,
        "icon-play-vod" to R.drawable.ic_play_vod,
        "icon-missing-poster" to R.drawable.ic_missing_poster_portrait,
        "icon-description" to R.drawable.ic_description,
        "icon-visibility" to R.drawable.ic_visibility,
        "icon-visibility-off" to R.drawable.ic_visibility_off,
        "icon-delete" to R.drawable.ic_delete,
        "icon-device-mobile" to R.drawable.ic_phone,
        "icon-device-tablet" to R.drawable.ic_tablet,
        "icon-device-stb" to R.drawable.ic_stb,
        "icon-options" to R.drawable.ic_options,
        "icon-channel-reorder" to R.drawable.ic_reorder,
        "icon-channel-renumber" to R.drawable.ic_renumber,
        "icon-channel-remove" to R.drawable.ic_channel_remove,
        "icon-error" to R.drawable.ic_error,
        "icon-share" to R.drawable.ic_share,
        "icon-goto-live" to R.drawable.ic_watch_live,
        "icon-trailer" to R.drawable.ic_trailer,
        "icon-record-show" to R.drawable.ic_record,
        "icon-record-series" to R.drawable.ic_record_series,
        "icon-adopt" to R.drawable.ic_adopt,
        "icon-cast" to R.drawable.ic_cast,
        "icon-subtitles" to R.drawable.ic_subtitles,
        "icon-description-details" to R.drawable.ic_description_details,
        "icon-purchase" to R.drawable.ic_purchase_cart,
        // Quality icons
        "icon_hd_quality" to R.drawable.ic_hd_quality,
        "icon_sd_quality" to R.drawable.ic_sd_quality,
        // VOD Library
        "icon-vod-library" to R.drawable.ic_vod_library,
        "icon-action" to R.drawable.ic_action,
        "icon-action-secondary" to R.drawable.ic_action_secondary,
        "icon-link" to R.drawable.ic_link,
        "icon-mail-read" to R.drawable.ic_mail_read,
        "icon-mail-unread" to R.drawable.ic_mail_unread,
        // Radio button icons
        "icon-radio-checked" to R.drawable.ic_radio_checked,
        "icon-radio-unchecked" to R.drawable.ic_radio_unchecked,
        "icon-play-selection" to R.drawable.ic_plan_selection,
        "icon-missing-poster" to R.drawable.ic_missing_poster_portrait,
        "icon-missing-poster-landscape" to R.drawable.ic_missing_poster_landscape,
        "icon-expired-item-secondary" to R.drawable.ic_expired_item_secondary,
        "icon-expired-item" to R.drawable.ic_expired_item,
        "icon-next" to R.drawable.ic_next,
        // Subscription / Quality
        "icon-subscribe" to R.drawable.ic_subscribe,
        "icon-cancel-subscription" to R.drawable.ic_cancel_subscription,
        "icon-quality" to R.drawable.ic_settings,
        // Reminder
        "ic-reminder" to R.drawable.ic_reminder,
        "ic-renew" to R.drawable.ic_renew,
        "icon-download-icon" to R.drawable.ic_download_light,
        "icon-brightness" to R.drawable.ic_brightness,
        // Kids mode
        "icon-exit-kids-mode" to R.drawable.ic_exit_kids_mode,
        // Show all
        "icon-vod-show-all" to R.drawable.ic_show_all,
    )

    // Nav & common action icons for direct drawable resource access
    object NavIcons {
        // These six match table keys: HOUSE is icon-home, TV is icon-live-tv, TICKET is icon_svod,
        // FOLDER is icon_tvod, SEARCH is icon-search and MORE is icon-more.
        val HOUSE = R.drawable.ic_house
        val TV = R.drawable.ic_tv
        val TICKET = R.drawable.ic_ticket
        val FOLDER = R.drawable.ic_folder
        val SEARCH = R.drawable.ic_search
        val MORE = R.drawable.ic_more
    }

    /**
     * Each ID here is also the value of a table key, for example SHARE for icon-share and
     * WATCH_LIVE for icon-goto-live. Changing a drawable in only one place makes the two paths
     * give different icons.
     */
    object ActionIcons {
        val SHARE = R.drawable.ic_share
        val WATCH_LIVE = R.drawable.ic_watch_live
        val TRAILER = R.drawable.ic_trailer
        val RECORD = R.drawable.ic_record
        /**
         * RECORD and RECORD_SERIES match icon-record-show and icon-record-series.
         */
        val RECORD_SERIES = R.drawable.ic_record_series
        val ADOPT = R.drawable.ic_adopt
        /**
         * Matches icon-cast, the key listed twice in the table.
         */
        val CAST = R.drawable.ic_cast
        /**
         * HEART and HEART_FILL match icon-heart and icon-heart-full, while FAVORITE_VOD and
         * UNFAVORITE_VOD are separate drawables for the VOD favourite keys.
         */
        val HEART = R.drawable.ic_heart
        val FAVORITE_VOD = R.drawable.ic_favorite_vod
        val UNFAVORITE_VOD = R.drawable.ic_unfavorite_vod
        val HEART_FILL = R.drawable.ic_heart_fill
        val SUBTITLES = R.drawable.ic_subtitles
        val DESCRIPTION_DETAILS = R.drawable.ic_description_details
        val PURCHASE_CART = R.drawable.ic_purchase_cart
    }
}
