/*
 * String tags for content and overlay states such as locked, buy, error and PIN entry; most values
 * match their constant names, but not all.
 */
package tv.fenlebex.base.type

object ContentType {
    const val NONE = "NONE"
    /**
     * This value and the next two drop the TYPE_ prefix, so compare against the constants, not
     * their names.
     */
    const val TYPE_LOCKED = "LOCKED"
    const val TYPE_BUY = "BUY"
    const val TYPE_ERROR = "ERROR"
    const val VIDEO_ERROR = "VIDEO_ERROR"
    const val VIDEO_ERROR_FULLSCREEN = "VIDEO_ERROR_FULLSCREEN"
    /**
     * These PIN values are the same strings as the matching PinDialogType constants, so a value
     * from either object compares equal.
     */
    const val TYPE_CHECK_USER_PIN ="TYPE_CHECK_USER_PIN"
    const val TYPE_PARENTAL_LOCK = "TYPE_PARENTAL_LOCK"
    const val TYPE_ENTER_NEW_PROFILE_PIN = "TYPE_ENTER_NEW_PROFILE_PIN"
    const val TYPE_ENTER_NEW_PROFILE_NAME = "TYPE_ENTER_NEW_PROFILE_NAME"
    const val TYPE_CHANGE_PARENTAL_PIN  = "TYPE_CHANGE_PARENTAL_PIN"
    const val TYPE_PARENTAL_LOCK_FULLSCREEN = "TYPE_PARENTAL_LOCK_FULLSCREEN"
    const val TYPE_TURN_OFF_KIDS_MODE ="TYPE_TURN_OFF_KIDS_MODE"

    /**
     * Source retention means this marker is gone after compilation.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class ContentTypes
}
