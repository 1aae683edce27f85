/*
 * Receives batches of remote messages as a RemoteMessagingListener. It decodes each message body
 * with Gson according to the message type, maps the result to a DTO and forwards it to the single
 * registered MessagingListener. addListener must be called before connect, because connect
 * registers this object with the client only when a listener is already set. disconnect and the
 * status query are passed straight to the client.
 */
package tv.fenlebex

import javax.inject.Inject
import tv.fenlebex.api.data.dto.CommandInvokedMessageDto
import tv.fenlebex.api.data.dto.GenericMessageDto
import tv.fenlebex.api.data.dto.MessagingClientStatus
import tv.fenlebex.api.data.dto.ResourceChangedMessageDto
import tv.fenlebex.api.data.remote.messaging.listener.MessagingListener
import tv.fenlebex.api.data.remote.messaging.listener.RemoteMessagingListener
import tv.fenlebex.api.data.remote.messaging.messages.BSMessage
import tv.fenlebex.api.data.remote.messaging.messages.BSMessageType
import tv.fenlebex.api.data.remote.messaging.messages.CommandBody
import tv.fenlebex.api.data.remote.messaging.messages.CommandInvokedMessage
import tv.fenlebex.api.data.remote.messaging.messages.GenericMessage
import tv.fenlebex.api.data.remote.messaging.messages.ResourceChangedMessage

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import timber.log.Timber

/**
 * messagingListener holds at most one listener, and each addListener call replaces the previous
 * one.
 */
class MessagingManager @Inject constructor(
        private val messagingClient : MessagingClient3,
        private val resourceChangedMessageMapper : EntityMapper<ResourceChangedMessageDto, Any, ResourceChangedMessage>,
        private val commandInvokedMessageMapper : EntityMapper<CommandInvokedMessageDto, Any, CommandInvokedMessage>,
        private val genericMessageMapper : EntityMapper<GenericMessageDto, Any, GenericMessage>,
        private var messagingListener: MessagingListener? = null
) : MessagingClient,
        RemoteMessagingListener
{
    // Messages with a null body are logged and skipped. EAS messages are only logged, and any
    // other unhandled type is ignored.
    override fun onRemoteMessagesReceived(bsMessages: List<BSMessage>) {
        for (message in bsMessages) {
            if (message.body != null) {
                Timber.d("Received message with type " + message.type)
                when (message.type) {
                    BSMessageType.EAS_MESSAGE -> {
                        Timber.d("Received EAS message")
                    }
                    BSMessageType.RESOURCE_CHANGED -> {
                        // The anonymous TypeToken subclass captures the full type for Gson's
                        // reflective decoding.
                        val resourceChangedMessageType = object : TypeToken<ResourceChangedMessage>() {}.type
                        // A new Gson instance is built for each message. An empty body decodes to
                        // null, which skips forwarding. Malformed JSON throws, and the exception
                        // leaves the loop, so later messages in the batch are not handled.
                        val changeResourceMessage : ResourceChangedMessage? = Gson().fromJson<ResourceChangedMessage>(
                                message.body,
                                resourceChangedMessageType
                        )
                        val resource = changeResourceMessage?.resource
                        if (resource != null) {
                            // Only the resource field of the decoded message is rebuilt into a new
                            // ResourceChangedMessage before mapping, so any other decoded fields
                            // are not passed to the mapper.
                            val dto = resourceChangedMessageMapper.fromSerialized(
                                    ResourceChangedMessage(
                                            resource
                                    )
                            )
                            messagingListener?.onMessageReceived(dto)
                        }
                    }
                    BSMessageType.COMMAND_INVOKE -> {
                        // This body is decoded as a CommandBody, not as a whole
                        // CommandInvokedMessage, and is then wrapped before mapping.
                        val commandInvokedMessageType = object : TypeToken<CommandBody>() {}.type
                        val commandInvoked: CommandBody? = Gson().fromJson<CommandBody>(
                                message.body,
                                commandInvokedMessageType
                        )

                        if (commandInvoked != null) {
                            val dto = commandInvokedMessageMapper.fromSerialized(
                                    CommandInvokedMessage(
                                            commandInvoked
                                    )
                            )
                            messagingListener?.onMessageReceived(dto)
                        }
                    }
                    BSMessageType.GENERIC -> {
                        val genericMessageType = object : TypeToken<GenericMessage>() {}.type
                        val genericMessage : GenericMessage? = Gson().fromJson<GenericMessage>(
                                message.body,
                                genericMessageType
                        )
                        if (genericMessage != null) {
                            // Unlike the other two types, the decoded GenericMessage is mapped as
                            // is, without being rebuilt.
                            val dto = genericMessageMapper.fromSerialized(genericMessage)
                            messagingListener?.onMessageReceived(dto)
                        }
                    }
                    else ->{}
                }
            } else {
                Timber.d("MessageClient message without body")
            }
        }

    }

    override fun connect() {
        // With no listener set, connect does nothing and this object is not registered with the
        // client.
        if (messagingListener != null) {
            messagingClient.setListener(this)
        }
    }

    override fun disconnect() {
        messagingClient.disconnect()
    }
    override fun addListener(messagingListener: MessagingListener) {
        this.messagingListener = messagingListener
    }

    override fun getMessagingClientStatus(): MessagingClientStatus {
        return messagingClient.getStatus()
    }
}
