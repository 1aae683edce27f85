/*
 * Pairs a content option key with a sort position that defaults to 0, and gathers the option keys
 * as string constants in its companion object. Each constant's value is spelled exactly like its
 * own name, so a key stored or passed around as plain text reads the same as the constant that
 * produced it and can be compared with it directly.
 */
package tv.fenlebex.base.model

data class UiContentOption (
    val contentOption : String,
    val sortPos:Int = 0
){
    companion object {
        const val WATCH_LIVE = "WATCH_LIVE"
        const val SET_REMINDER = "SET_REMINDER"
        const val UNSET_REMINDER = "UNSET_REMINDER"

        const val PLAY = "PLAY"
        const val PLAY_FROM_START = "PLAY_FROM_START"
        const val RECORD = "RECORD"
        const val RECORD_SERIES = "RECORD_SERIES"
        const val SAVE_RECORDING = "SAVE_RECORDING"
        const val SAVE_EPISODE = "SAVE_EPISODE"
        const val ADOPT_RECORDING = "ADOPT_RECORDING"
        const val DELETE_RECORDING = "DELETE_RECORDING"
        const val IN_OTHER_SUBSCRIPTION = "IN_OTHER_SUBSCRIPTION"
        const val DELETE_RECORDED_SERIES = "DELETE_RECORDED_SERIES"
        const val AUDIO_SUBTITLE_FRAGMENT = "AUDIO_SUBTITLE_FRAGMENT"

        /**
         * Opposite actions such as MARK_FAVORITE and UNMARK_FAVORITE, or SUBSCRIBE and
         * UNSUBSCRIBE, are separate keys rather than one key with a flag.
         */
        const val MARK_FAVORITE = "MARK_FAVORITE"
        const val UNMARK_FAVORITE = "UNMARK_FAVORITE"
        const val PRE_ORDER = "PRE_ORDER"
        const val PURCHASE = "PURCHASE"
        const val PAY_PER_VIEW = "PAY_PER_VIEW"
        const val PURCHASE_PACKAGE = "PURCHASE_PACKAGE"
        const val SUBSCRIBE = "SUBSCRIBE"
        const val UNSUBSCRIBE = "UNSUBSCRIBE"
        const val WATCH_TRAILER = "WATCH_TRAILER"
        const val SHARE = "SHARE"
        const val DOWNLOAD = "DOWNLOAD"
        const val FLING = "FLING"
        const val RECOMMEND = "RECOMMEND"
        const val VIDEO_QUALITY = "VIDEO_QUALITY"
        const val SHOW_DETAILS = "SHOW_DETAILS"
        const val PARENTAL_UNLOCK = "PARENTAL_UNLOCK"
        const val PARENTAL_LOCK_RESET = "PARENTAL_LOCK_RESET"
    }
}
