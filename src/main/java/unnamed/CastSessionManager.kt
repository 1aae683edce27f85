package unnamed

import android.util.Log

/**
 * Log tag and formatting for starting cast sessions.
 */
object CastSessionManager {
    val logger = Logger("SessionManager")

    class Logger(val tag: String) {
        fun format(format: String, vararg args: Any?): String = String.format(format, *args)

        fun logError(e: Throwable, format: String, vararg args: Any?) {
            Log.e(tag, format(format, *args), e)
        }
    }
}
