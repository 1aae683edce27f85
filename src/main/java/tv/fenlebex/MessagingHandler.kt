/*
 * Forwards each message to at most one listener; adding a listener replaces the previous one, and
 * messages sent while none is set are dropped.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.BaseMessage
import tv.fenlebex.api.data.remote.messaging.listener.MessagingListener

internal class MessagingHandler(
    private var listener: MessagingListener? = null
) : MessageDispatcher {

    override fun sendMessage(message: BaseMessage) {
        listener?.onMessageReceived(message)
    }

    override fun addListener(listener: MessagingListener) {
        this.listener = listener
    }
}
