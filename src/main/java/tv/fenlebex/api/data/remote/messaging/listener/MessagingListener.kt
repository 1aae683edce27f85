/*
 * Callback contract that receives a single message, with no separate type argument.
 */
package tv.fenlebex.api.data.remote.messaging.listener

import tv.fenlebex.api.data.dto.BaseMessage

interface MessagingListener {
   fun onMessageReceived(message: BaseMessage)
}
