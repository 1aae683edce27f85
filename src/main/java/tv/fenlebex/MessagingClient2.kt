/*
 * Contract for a messaging client that connects and disconnects, reports its status, and adds or
 * removes message listeners.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.MessageType
import tv.fenlebex.api.data.dto.MessagingClientStatus
import tv.fenlebex.api.data.remote.messaging.listener.MessageListener

interface MessagingClient2 {
    fun connect()
    fun disconnect()
    fun getMessagingClientStatus(): MessagingClientStatus

    /**
     * The vararg lets one call name several message types for the same listener.
     */
    fun registerMessageListener(listener: MessageListener, vararg messageTypes: MessageType)
    fun unregisterMessageListener(listener: MessageListener, vararg messageTypes: MessageType)

}
