/*
 * Forwards application lifecycle, network-status and login/logout events unchanged to an injected
 * EventHandler. It adds no logic, state or ordering of its own, so any ordering or validation of
 * these events is left to the handler.
 */
package tv.fenlebex.api.domain.service.event

import javax.inject.Inject

import tv.fenlebex.api.data.dto.NetworkStatusDto
import tv.fenlebex.api.data.exceptions.NoUserAuthenticatedException
import tv.fenlebex.api.data.exceptions.NoUserLoggedInException
import tv.fenlebex.api.domain.repository.event.EventHandler

class EventService @Inject constructor(
    private val eventRepository: EventHandler) : IEventService
{
    // The @Throws list only turns these into checked exceptions for Java callers; the stopped,
    // network-status and logged-out methods declare none.
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class)
    override fun activityStarted()
    {
        eventRepository.activityStarted()
    }

    override fun activityStopped()
    {
        eventRepository.activityStopped()
    }

    override fun networkStatusChanged(networkStatus: NetworkStatusDto)
    {
        eventRepository.networkStatusChanged(networkStatus)
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class)
    override fun userLoggedIn()
    {
        eventRepository.userLoggedIn()
    }

    override fun userLoggedOut()
    {
        eventRepository.userLoggedOut()
    }
}
