/*
 * String tags for the kinds of PIN dialog; each value equals its constant name, and five of them
 * share values with ContentType.
 */
package tv.fenlebex.base.type

object PinDialogType {
    const val TYPE_TURN_OFF_KIDS_MODE = "TYPE_TURN_OFF_KIDS_MODE"
    /**
     * This string differs from TYPE_CHECK_USER_PIN below, so the two never match each other.
     */
    const val TYPE_CHECK_CURRENT_USER_PIN = "TYPE_CHECK_CURRENT_USER_PIN"
    const val TYPE_CHANGE_USER_PIN = "TYPE_CHANGE_USER_PIN"
    const val TYPE_CHANGE_PARENTAL_PIN = "TYPE_CHANGE_PARENTAL_PIN"
    const val  TYPE_ENTER_NEW_PROFILE_PIN = "TYPE_ENTER_NEW_PROFILE_PIN"
    const val  TYPE_PARENTAL_LOCK = "TYPE_PARENTAL_LOCK"
    const val TYPE_CHECK_USER_PIN = "TYPE_CHECK_USER_PIN"

    @Target(AnnotationTarget.TYPE)
    @Retention(AnnotationRetention.SOURCE)
    annotation class DialogType
}
