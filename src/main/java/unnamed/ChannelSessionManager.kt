package unnamed

import tv.fenlebex.base.model.UiMobileChannel

/**
 * Keep track of the sessions
 *
 */
class ChannelSessionManager {
    var session: MediaSessionInfo? = null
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

/** The channel a media session plays; two sessions of one channel are equal. */
data class MediaSessionInfo(val channelId: String) {
    constructor(channel: UiMobileChannel) : this(channel.id)
}

/** Told when a channel session starts and when the program of the running session changes. */
interface SessionListener {
    fun onSessionStarted(uiMobileChannel: UiMobileChannel, isChannelClick: Boolean)
    fun notifyProgramId(programId: String)
}
