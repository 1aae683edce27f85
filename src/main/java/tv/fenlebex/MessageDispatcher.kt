/*
 * Contract for sending a BaseMessage and registering a MessagingListener with the implementing
 * dispatcher.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.BaseMessage
import tv.fenlebex.api.data.remote.messaging.listener.MessagingListener

interface MessageDispatcher {
    fun sendMessage(message: BaseMessage)
    fun addListener(messagingListener: MessagingListener)
}
