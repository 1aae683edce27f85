/*
 * Returns true only for the two exact, case-sensitive recording option names, and false for any
 * other string.
 */
package unnamed

object RecordingTypes {
    fun isRecordingType(uiContentOptionsData: String): Boolean {
        return when (uiContentOptionsData) {
            "PROGRAM_RECORDING", "TIMESHIFT_RECORDING" -> true
            else -> false
        }
    }
}
