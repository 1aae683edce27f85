/*
 * Turns the option keys configured for a media type into UiContentOption objects whose index
 * records each key's position. getFlavorSpecificAllowedContentOptions picks the live or the VOD
 * key array by media type string and passes it to the private mapper. The mapper turns each key
 * into an option name, mostly the key in upper case. An unknown media type raises
 * UnsupportedMediaTypeException and an unknown key raises IllegalArgumentException, so a single
 * bad key fails the whole list rather than being skipped.
 */
package tv.fenlebex.base.utils

import tv.fenlebex.base.exceptions.UnsupportedMediaTypeException
import tv.fenlebex.base.model.UiContentOption

object ContentUtils {

    // Maps each option key to a UiContentOption that keeps the key's position in the list
    private fun mapStringsToUiContentOptions(flavorSpecificOptions: List<String>): ArrayList<UiContentOption> {
        // Two keys map to names other than their upper-case form: "cast" becomes FLING and
        // "subtitles" becomes AUDIO_SUBTITLE_FRAGMENT. Duplicates are kept, each with its own
        // index, so ["play", "share", "play"] gives PLAY 0, SHARE 1, PLAY 2. An empty list yields
        // an empty result.
        val result: List<UiContentOption> = flavorSpecificOptions.mapIndexed { index, option ->
            when (option) {
                "unset_reminder" -> UiContentOption("UNSET_REMINDER", index)
                "video_quality" -> UiContentOption("VIDEO_QUALITY", index)
                "pre_order" -> UiContentOption("PRE_ORDER", index)
                "show_details" -> UiContentOption("SHOW_DETAILS", index)
                "purchase_package" -> UiContentOption("PURCHASE_PACKAGE", index)
                "record_series" -> UiContentOption("RECORD_SERIES", index)
                "record" -> UiContentOption("RECORD", index)
                "set_reminder" -> UiContentOption("SET_REMINDER", index)
                "delete_recorded_series" -> UiContentOption("DELETE_RECORDED_SERIES", index)
                "watch_live" -> UiContentOption("WATCH_LIVE", index)
                "cast" -> UiContentOption("FLING", index)
                "play" -> UiContentOption("PLAY", index)
                "save_recording" -> UiContentOption("SAVE_RECORDING", index)
                "share" -> UiContentOption("SHARE", index)
                "in_other_subscription" -> UiContentOption("IN_OTHER_SUBSCRIPTION", index)
                "delete_recording" -> UiContentOption("DELETE_RECORDING", index)
                "subscribe" -> UiContentOption("SUBSCRIBE", index)
                "subtitles" -> UiContentOption("AUDIO_SUBTITLE_FRAGMENT", index)
                "unsubscribe" -> UiContentOption("UNSUBSCRIBE", index)
                "mark_favorite" -> UiContentOption("MARK_FAVORITE", index)
                "save_episode" -> UiContentOption("SAVE_EPISODE", index)
                "recommend" -> UiContentOption("RECOMMEND", index)
                "parental_unlock" -> UiContentOption("PARENTAL_UNLOCK", index)
                "watch_trailer" -> UiContentOption("WATCH_TRAILER", index)
                "unmark_favorite" -> UiContentOption("UNMARK_FAVORITE", index)
                "download" -> UiContentOption("DOWNLOAD", index)
                "pay_per_view" -> UiContentOption("PAY_PER_VIEW", index)
                "purchase" -> UiContentOption("PURCHASE", index)
                "adopt_recording" -> UiContentOption("ADOPT_RECORDING", index)
                "play_from_start" -> UiContentOption("PLAY_FROM_START", index)
                "parental_lock_reset" -> UiContentOption("PARENTAL_LOCK_RESET", index)
                else -> throw IllegalArgumentException("UiContentOption not supported")
            }
        }
        // Copies the mapped list into an ArrayList so the caller gets the mutable type the
        // signature declares.
        return ArrayList(result)
    }

    fun getFlavorSpecificAllowedContentOptions(
        uiInternalMediaType: String,
        allowedContentOptionsVod: Array<String>,
        allowedContentOptionsLive: Array<String>
    ): ArrayList<UiContentOption> {
        // Recordings, radio and live TV all share the live option array, and only "VOD" uses the
        // VOD array. Matching is exact and case-sensitive, so "vod" throws.
        when (uiInternalMediaType) {
            "PROGRAM_RECORDING",
            "TIMESHIFT_RECORDING",
            "RADIO",
            "LIVE_TV" ->
                return mapStringsToUiContentOptions(ArrayList(allowedContentOptionsLive.asList()))
            "VOD" ->
                return mapStringsToUiContentOptions(ArrayList(allowedContentOptionsVod.asList()))
            else ->
                throw UnsupportedMediaTypeException()
        }
    }
}
