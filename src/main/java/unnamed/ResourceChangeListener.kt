/*
 * Turns incoming messages into a stream of changed resources that callers can subscribe to by
 * resource. onMessageReceived pushes each message's changed resource into a PublishSubject and
 * sets a flag on the state manager for RESOURCE_CHANGED. subscribeToResources returns a filtered
 * subscription delivered on the main thread. A PublishSubject replays nothing, so only subscribers
 * present when a message arrives see it.
 */
package unnamed

import io.reactivex.functions.Predicate as Predicate2

import io.reactivex.subjects.PublishSubject

import io.reactivex.disposables.Disposable

import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

import tv.fenlebex.api.data.dto.BaseMessage
import tv.fenlebex.api.data.dto.ChangedResource
import tv.fenlebex.api.data.dto.MessageType
import tv.fenlebex.api.data.dto.ResourceChangedMessageDto
import tv.fenlebex.api.data.remote.messaging.listener.MessageListener
import tv.fenlebex.libs.api.messaging.MessagingProvider

class ResourceChangeListener @Inject constructor(
    val messagingProvider: MessagingProvider,
    val logger: ErrorMessageHandler,
    val stateManager: StateManager
) : MessageListener {

    val resourceChanged: PublishSubject<ChangedResource> = PublishSubject.create()

    var subscription: Disposable? = null
    var pendingSubscription: Disposable? = null
    var registerSubscription: Disposable? = null
    var unregisterSubscription: Disposable? = null
    val messagingService get() = messagingProvider

    /**
     * Passes a resource only if it equals one in the list; an empty list blocks everything.
     */
    class ChangedResourcePredicate(val resources: List<ChangedResource>) : Predicate2<ChangedResource> {
        override fun test(t: ChangedResource): Boolean {
            return resources.contains(t)
        }
    }

    /**
     * The caller owns the returned Disposable and must dispose it to stop callbacks; onNext runs
     * on the Android main thread.
     */
    fun subscribeToResources(resources: List<ChangedResource>, onNext: Function1<Any, Unit>): Disposable =
        resourceChanged
            .filter(ChangedResourcePredicate(resources))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(OnNextConsumer<ChangedResource>(onNext))

    override fun onMessageReceived(messageType: MessageType, baseMessage: BaseMessage) {
        logger.debug("onMessageReceived ${messageType.name}")
        logger.debug("  $baseMessage")
        // The resource is emitted for every message type; only the flag below depends on
        // RESOURCE_CHANGED.
        resourceChanged.onNext((baseMessage as ResourceChangedMessageDto).changedResource)

        if (messageType == MessageType.RESOURCE_CHANGED) {
            stateManager.resourceChanged = true
        }
    }
}
