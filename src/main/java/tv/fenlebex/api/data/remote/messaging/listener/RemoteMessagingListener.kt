/*
 * Callback contract that receives a batch of remote messages in one call, as a list.
 */
package tv.fenlebex.api.data.remote.messaging.listener

import tv.fenlebex.api.data.remote.messaging.messages.BSMessage

interface RemoteMessagingListener {
    fun onRemoteMessagesReceived(bsMessages: List<BSMessage>)
}
