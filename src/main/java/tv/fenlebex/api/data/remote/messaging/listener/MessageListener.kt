/*
 * Callback contract that delivers an incoming message together with its message type, passed as a
 * separate argument.
 */
package tv.fenlebex.api.data.remote.messaging.listener

import tv.fenlebex.api.data.dto.BaseMessage
import tv.fenlebex.api.data.dto.MessageType

interface MessageListener {
    fun onMessageReceived(messageType: MessageType, baseMessage: BaseMessage)
}
