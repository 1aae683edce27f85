/*
 * Bundles a message type and message with a listener as a Runnable; each run call passes both to
 * the listener's onMessageReceived.
 */
package tv.fenlebex.api.data.util

import tv.fenlebex.api.data.dto.BaseMessage
import tv.fenlebex.api.data.dto.MessageType
import tv.fenlebex.api.data.remote.messaging.listener.MessageListener

class MessageDispatchTask(private val type: MessageType,
                          private val event: BaseMessage,
                          private var listener: MessageListener) : Runnable {

    override fun run() {
        listener.onMessageReceived(type, event)
    }

}
