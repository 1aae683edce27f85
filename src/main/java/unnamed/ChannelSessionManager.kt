package unnamed

/**
 * Keep track of the sessions
 *
 */
class ChannelSessionManager {
    var session: ChannelSession? = null
    val listeners: MutableList<SessionListener?> = ArrayList<SessionListener?>()
    fun resetSession() {
        Logging.instance.log("Reset channel session")
        // Listeners stay registered across a reset.
        session = null
    }

    fun notifyProgramId(programId: String) {
        // Null entries are skipped rather than removed.
        for (listener in listeners) {
            listener?.notifyProgramId(programId)
        }
    }
}
