package unnamed

import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import tv.fenlebex.api.data.dto.BaseMessage
import tv.fenlebex.api.data.dto.LocalMessageDto
import tv.fenlebex.api.data.dto.LocalMessageType
import tv.fenlebex.api.data.dto.MessageType
import tv.fenlebex.api.data.remote.messaging.listener.MessageListener
import tv.fenlebex.libs.api.messaging.MessagingProvider

/**
 * Listens for the SDK's local messages (INTERNAL_MESSAGE, e.g. USER_NOT_AUTHORIZED after an HTTP
 * 401) while the main screen registers it, and hands their types on to localMessage.
 */
class MessagingHandler(
    val messagingService: MessagingProvider,
    val logger: ErrorMessageHandler
) : MessageListener {

    val localMessage: PublishSubject<LocalMessageType> = PublishSubject.create()

    var registerSubscription: Disposable? = null
    var unregisterSubscription: Disposable? = null

    override fun onMessageReceived(messageType: MessageType, baseMessage: BaseMessage) {
        if (baseMessage is LocalMessageDto) localMessage.onNext(baseMessage.localMessageType)
    }
}
