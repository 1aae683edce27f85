/*
 * Forwards app lifecycle and network-status events. Activity start goes synchronously to the SDK
 * event service. Activity stop and network changes go through ApiManager as Singles subscribed on
 * the IO scheduler.
 */
package tv.fenlebex.libs.api.event

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

import tv.fenlebex.api.IFenlebexSDK
import tv.fenlebex.api.data.dto.NetworkStatusDto
import tv.fenlebex.api.data.exceptions.NoUserAuthenticatedException
import tv.fenlebex.api.data.exceptions.NoUserLoggedInException
import tv.fenlebex.libs.api.ApiManager

class EventProvider @Inject constructor(
    private val fenlebexSDK: IFenlebexSDK,
    private val apiManager: ApiManager
) {

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class)
    fun activityStarts() {
        fenlebexSDK.eventService().activityStarted()
    }

    /**
     * Nothing is sent until the returned Single is subscribed.
     */
    fun activityStopped(): Single<Unit> =
        apiManager.activityStoppedEvent().subscribeOn(Schedulers.io())

    fun networkStatusChange(networkStatusDto: NetworkStatusDto): Single<Unit> =
        apiManager.networkStatusChange(networkStatusDto).subscribeOn(Schedulers.io())
}
