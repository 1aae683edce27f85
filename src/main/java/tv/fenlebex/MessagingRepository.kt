/*
 * Routes messages from a local dispatcher and a remote client to listeners registered for each
 * message type. Each incoming message is classified by its runtime class. A resource-change
 * message first updates the cache in a coroutine and then notifies listeners. A local unauthorized
 * message clears the cache synchronously before notifying. Listeners are held as weak references
 * in one map per type, keyed by hash code, and each map is locked on its own. Dispatch copies the
 * map under its lock, then starts one thread per live listener, while connect, disconnect and
 * status calls go straight to the remote client.
 */
package tv.fenlebex

import java.lang.ref.WeakReference
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tv.fenlebex.api.data.dto.BaseMessage
import tv.fenlebex.api.data.dto.ChangedResource
import tv.fenlebex.api.data.dto.CommandInvokedMessageDto
import tv.fenlebex.api.data.dto.GenericMessageDto
import tv.fenlebex.api.data.dto.LocalMessageDto
import tv.fenlebex.api.data.dto.LocalMessageType
import tv.fenlebex.api.data.dto.MessageType
import tv.fenlebex.api.data.dto.MessagingClientStatus
import tv.fenlebex.api.data.dto.ResourceChangedMessageDto
import tv.fenlebex.api.data.remote.messaging.listener.MessageListener
import tv.fenlebex.api.data.remote.messaging.listener.MessagingListener
import tv.fenlebex.api.data.util.MessageDispatchTask
import tv.fenlebex.api.domain.repository.cache.ICacheRepository
import unnamed.Logging

class MessagingRepository @Inject constructor(
    messagingLocalRepository: MessageDispatcher,
    messagingRemoteRepository: MessagingClient,
    cacheRepository: ICacheRepository,
    private val coroutineScope: CoroutineScope
) : MessagingClient2, MessagingListener {

    private var remoteRepository: MessagingClient
    private var localRepository: MessageDispatcher
    private var cacheRepository: ICacheRepository

    init {
        localRepository = messagingLocalRepository
        remoteRepository = messagingRemoteRepository
        this.cacheRepository = cacheRepository
        // Subscribes this repository to both message sources, so every message either one delivers
        // arrives in onMessageReceived.
        localRepository.addListener(this)
        remoteRepository.addListener(this)
    }

    /**
     * The LinkedHashMap keeps registration order. The weak reference does not keep a listener
     * alive, so a collected listener is skipped at dispatch rather than removed.
     */
    private val listenersByType = ConcurrentHashMap<MessageType, LinkedHashMap<Int, WeakReference<MessageListener>>>()

    override fun disconnect() = remoteRepository.disconnect()

    override fun getMessagingClientStatus(): MessagingClientStatus = remoteRepository.getMessagingClientStatus()

    override fun onMessageReceived(message: BaseMessage) {
        // Any BaseMessage that is not one of these four classes throws IllegalArgumentException
        // back to whichever source delivered it.
        val messageType: MessageType = when (message) {
            is ResourceChangedMessageDto -> MessageType.RESOURCE_CHANGED
            is CommandInvokedMessageDto -> MessageType.COMMAND_INVOKE
            is LocalMessageDto -> MessageType.INTERNAL_MESSAGE
            is GenericMessageDto -> MessageType.GENERIC
            else -> throw IllegalArgumentException("Could not process message: $message")
        }

        when (messageType) {
            // Listeners for this type are notified inside the launched coroutine, only after the
            // cache step, not here.
            MessageType.RESOURCE_CHANGED -> invalidateResourceAndSendMessage(message as ResourceChangedMessageDto)
            MessageType.INTERNAL_MESSAGE -> {
                // The cache is cleared before notifyListeners runs, so listeners started for this
                // message see the cache already emptied.
                if((message as LocalMessageDto).localMessageType == LocalMessageType.USER_NOT_AUTHORIZED){
                    cacheRepository.clearCache()
                }
                notifyListeners(message, messageType)
            }
            else -> notifyListeners(message, messageType)
        }
    }

    override fun registerMessageListener(
        listener: MessageListener,
        vararg messageTypes: MessageType
    ) {
        for (type in messageTypes) {
            // Creates the type's map on first registration; the put on the next line also runs
            // when the map already existed.
            val listeners = listenersByType[type] ?: LinkedHashMap()
            listenersByType[type] = listeners

            synchronized(listeners) {
                // Identity is the hash code, so registering the same listener twice for a type
                // changes nothing, and a different listener with an equal hash code is not added.
                if (!listeners.containsKey(listener.hashCode())) {
                    listeners[listener.hashCode()] = WeakReference(listener)
                }
            }
        }
    }

    override fun unregisterMessageListener(
        listener: MessageListener,
        vararg messageTypes: MessageType
    ) {
        for (type in messageTypes) {
            // Types that were never registered have no map and are skipped; removal uses the same
            // hash-code key as registration.
            listenersByType[type]?.let { synchronized(it) { it.remove(listener.hashCode()) } }
        }
    }

    override fun connect() =
        remoteRepository.connect()

    private fun notifyListeners(message: BaseMessage, messageType: MessageType) {
        Logging.logger.debug("Dispatching message $message")

        // Copies the map under its lock, so this round iterates a snapshot and concurrent register
        // or unregister calls do not affect it.
        val listeners = listenersByType[messageType]?.let { synchronized(it) { LinkedHashMap(it) } }

        if (listeners != null) {
            for (key in listeners.keys) {
                try {
                    // get() returns null once the listener has been garbage-collected; that entry
                    // is skipped but remains in the map.
                    val listener = listeners[key]?.get()
                    if (listener != null) {
                        // The catch covers only building the task and starting its thread; an
                        // exception thrown by the listener happens on that thread and never
                        // reaches it.
                        val task = MessageDispatchTask(messageType, message, listener)
                        // each listener is notified on its own thread
                        Thread(task).start()
                    }

                } catch (e: Exception) {
                    Logging.logger.error("Exception when dispatching event of type $messageType, ${e.message}")
                }
            }
        }
    }

    private fun invalidateResourceAndSendMessage(m: ResourceChangedMessageDto): Unit {
        // The handler is registered under the CoroutineExceptionHandler key so the coroutine
        // machinery can find it and log a failure. If a cache call throws, the notification at the
        // end is never reached.
        coroutineScope.launch(MessagingExceptionHandler(CoroutineExceptionHandler)) {
            when (m.changedResource) {
                // Both user-related resources trigger the same user list refresh.
                ChangedResource.USER_INFO, ChangedResource.USER_LIST -> {
                    cacheRepository.refreshUserList()
                }

                ChangedResource.CHANNELS -> {
                    cacheRepository.invalidateAndRefreshChannels()
                }

                ChangedResource.CHANNEL_CATEGORIES -> {
                    cacheRepository.invalidateAndRefreshChannelCategories()
                }

                ChangedResource.REMINDERS -> {
                    // Unlike the other branches, reminders are only invalidated, not refreshed.
                    cacheRepository.invalidateReminders()
                }

                ChangedResource.RECORDINGS -> {
                    cacheRepository.invalidateAndRefreshRecordings()
                }

                ChangedResource.SERIES -> {
                    cacheRepository.invalidateAndRefreshSeries()
                }

                ChangedResource.ACTIVE_SUBSCRIPTIONS -> {
                    cacheRepository.invalidateAndRefreshActiveSubscriptions()
                }

                ChangedResource.PURCHASED_PRODUCTS -> {
                    cacheRepository.invalidateAndRefreshPurchasedProducts()
                }

                else -> {}
            }
            // Runs after the chosen cache call returns. For resources without a branch, nothing
            // happens first and the notification follows immediately.
            notifyListeners(m, MessageType.RESOURCE_CHANGED)
        }

    }
}
