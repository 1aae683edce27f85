/*
 * Contract for reporting lifecycle, network and login events; only the started and logged-in calls
 * declare the two user-state exceptions that Java callers must handle.
 */
package tv.fenlebex.api.domain.service.event

import tv.fenlebex.api.data.dto.NetworkStatusDto
import tv.fenlebex.api.data.exceptions.NoUserAuthenticatedException
import tv.fenlebex.api.data.exceptions.NoUserLoggedInException

interface IEventService
{
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class)
    fun activityStarted()

    fun activityStopped()

    fun networkStatusChanged(networkStatus: NetworkStatusDto)

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class)
    fun userLoggedIn()

    fun userLoggedOut()
}
