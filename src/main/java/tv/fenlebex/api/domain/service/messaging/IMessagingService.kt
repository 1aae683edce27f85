/*
 * Declares the contract for reading the messaging client status and for registering or
 * unregistering a listener for one or more message types.
 */
package tv.fenlebex.api.domain.service.messaging

import tv.fenlebex.api.data.dto.MessageType
import tv.fenlebex.api.data.dto.MessagingClientStatus
import tv.fenlebex.api.data.remote.messaging.listener.MessageListener

/**
 * Interface that IMessagingService implementations need to implement
 */
interface IMessagingService {

    fun getMessagingClientStatus(): MessagingClientStatus

    fun registerMessageListener(listener: MessageListener, vararg messageTypes: MessageType)
    fun unregisterMessageListener(listener: MessageListener, vararg messageTypes: MessageType)
}
