/*
 * Implements the messaging contract by passing each call unchanged to the injected
 * MessagingClient2. It holds no state of its own, so any rules on status, duplicate listeners or
 * unknown types are whatever that client applies.
 */
package tv.fenlebex.api.domain.service.messaging

import javax.inject.Inject

import tv.fenlebex.MessagingClient2
import tv.fenlebex.api.data.dto.MessageType
import tv.fenlebex.api.data.dto.MessagingClientStatus
import tv.fenlebex.api.data.remote.messaging.listener.MessageListener

/**
 * MessagingService delegates the messaging client status and message listener registration
 * to the messaging repository.
 */
class MessagingService @Inject constructor(private val messagingRepository: MessagingClient2) : IMessagingService {

    override fun getMessagingClientStatus(): MessagingClientStatus = messagingRepository.getMessagingClientStatus()

    override fun registerMessageListener(listener: MessageListener, vararg messageTypes: MessageType) {
        // The spread operator forwards the vararg array as separate arguments rather than as one
        // array argument; a call with no types forwards none.
        messagingRepository.registerMessageListener(listener, *messageTypes)
    }

    override fun unregisterMessageListener(listener: MessageListener, vararg messageTypes: MessageType) {
        messagingRepository.unregisterMessageListener(listener, *messageTypes)
    }
}
