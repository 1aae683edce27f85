/*
 * Action strings for what a user can do with a program or recording: reminders, favorites,
 * recording, deletion, adopting, and parental control; each value equals its constant name.
 */
package tv.fenlebex.base.type

object MediaActionType {
    const val ACTION_ADD_REMINDER = "ACTION_ADD_REMINDER"
    const val ACTION_REMOVE_REMINDER = "ACTION_REMOVE_REMINDER"
    const val ACTION_MARK_FAVORITE = "ACTION_MARK_FAVORITE"
    const val ACTION_UNMARK_FAVORITE = "ACTION_UNMARK_FAVORITE"
    const val ACTION_RECORD_PROGRAM = "ACTION_RECORD_PROGRAM"
    const val ACTION_RECORD_SERIES = "ACTION_RECORD_SERIES"
    const val ACTION_CANCEL_SERIES_RECORDING = "ACTION_CANCEL_SERIES_RECORDING"
    const val ACTION_DELETE_RECORDING = "ACTION_DELETE_RECORDING"
    const val ACTION_ADOPT_PROGRAM_RECORDING = "ACTION_ADOPT_PROGRAM_RECORDING"
    const val ACTION_ADOPT_EPISODE = "ACTION_ADOPT_EPISODE"
    const val ACTION_ENABLE_PARENTAL_CONTROL = "ACTION_ENABLE_PARENTAL_CONTROL"
    const  val ACTION_DISABLE_PARENTAL_CONTROL = "ACTION_DISABLE_PARENTAL_CONTROL"



    /**
     * Marks parameters and types that hold one of these strings; it is kept only in source, so
     * nothing checks the value at runtime.
     */
    @Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.TYPE)
    @Retention(AnnotationRetention.SOURCE)
    annotation class ActionType
}
