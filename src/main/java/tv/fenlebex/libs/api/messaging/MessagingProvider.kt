/*
 * Wraps ApiManager's messaging calls: querying status, and registering or unregistering a listener
 * for chosen message types. Listener calls are subscribed on the IO scheduler, while the status
 * Single is returned without a scheduler.
 */
package tv.fenlebex.libs.api.messaging

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

import tv.fenlebex.api.data.dto.MessageType
import tv.fenlebex.api.data.dto.MessagingClientStatus
import tv.fenlebex.api.data.remote.messaging.listener.MessageListener
import tv.fenlebex.libs.api.ApiManager

class MessagingProvider @Inject constructor(private val apiManager: ApiManager) {

    fun getMessagingStatus(): Single<MessagingClientStatus> {
        return apiManager.getMessagingStatus()
    }

    /**
     * The spread operator forwards the varargs as separate arguments. When no types are given, an
     * empty array is passed on.
     */
    fun registerMessageListener(
        listener: MessageListener,
        vararg messageTypes: MessageType
    ): Single<Boolean> =
        apiManager.registerMessageListener(listener, *messageTypes).subscribeOn((Schedulers.io()))

    /**
     * Mirrors registration, forwarding the same listener and types on the IO scheduler.
     */
    fun unregisterMessageListener(
        listener: MessageListener,
        vararg messageTypes: MessageType
    ): Single<Boolean> =
        apiManager.unregisterMessageListener(
            listener,
            *messageTypes
        ).subscribeOn((Schedulers.io()))

}
