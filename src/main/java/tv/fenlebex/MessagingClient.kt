package tv.fenlebex

import tv.fenlebex.api.data.dto.MessagingClientStatus
import tv.fenlebex.api.data.remote.messaging.listener.MessagingListener

/**
 * Client status can be read from messagingClientStatus and is also pushed to listeners. Callers
 * can poll it or subscribe to it.
 */
interface MessagingClient {

    /**
     * Connects messaging client to the messaging service.
     */
    fun connect()

    /**
     * Adds a listener for updates from the messaging service and client status changes.
     *
     * @param messagingListener MessagingListener to be added.
     */
    fun addListener(messagingListener: MessagingListener)

    /**
     * Disconnects messaging client from the messaging service.
     */
    fun disconnect()

    /**
     * Current status of messaging client.
     */
    fun getMessagingClientStatus(): MessagingClientStatus
}
