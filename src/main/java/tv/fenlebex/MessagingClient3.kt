/*
 * Declares a messaging client contract: read its status, register a listener, and disconnect.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.MessagingClientStatus
import tv.fenlebex.api.data.remote.messaging.listener.RemoteMessagingListener

interface MessagingClient3 {
    fun getStatus(): MessagingClientStatus
    fun setListener(remoteMessagingListener: RemoteMessagingListener)
    fun disconnect()
}
