/*
 * Turns lifecycle, network and login events into starting or stopping the messaging and statistics
 * services and into cache invalidation or clearing. One state field, starting at STOPPED, guards
 * both transitions, so a start call while STARTING or RUNNING, or a stop call while STOPPING or
 * STOPPED, only logs. Starting refreshes user and configuration data first, then connects the
 * services only if a user is logged in; otherwise the state goes back to STOPPED. Activity start
 * and login also invalidate user caches after starting.
 */
package tv.fenlebex.api.domain.repository.event

import tv.fenlebex.MessagingClient2
import tv.fenlebex.PropertyStore
import tv.fenlebex.StatisticsTracker
import tv.fenlebex.UserManager
import tv.fenlebex.api.data.dto.NetworkStatusDto
import tv.fenlebex.api.domain.repository.cache.ICacheRepository
import unnamed.Logging
import javax.inject.Inject

class EventRepository
@Inject
constructor(
    private val userRepository: UserManager,
    private val configurationRepository: PropertyStore,
    private val messagingRepository: MessagingClient2,
    private val statisticsRepository: StatisticsTracker,
    private val cacheRepository: ICacheRepository
) : EventHandler {
    private var state: State = State.STOPPED

    enum class State {
        STARTING,
        RUNNING,
        STOPPING,
        STOPPED
    }

    // When no user is logged in, this only logs and leaves all caches alone.
    private fun invalidateCache() {
        Logging.debug("Invalidating cache")
        if (userRepository.isLoggedIn()) {
            cacheRepository.invalidateUserCaches()
        }
    }

    // Errors while refreshing users or configuration are logged and swallowed, so connecting still
    // goes ahead. Errors while connecting set the state back to STOPPED before rethrowing, so a
    // later call is not blocked by a stuck STARTING state.
    private fun startServices() {
        if (state != State.STARTING && state != State.RUNNING) {
            state = State.STARTING
            Logging.debug("Starting services")
            try {
                userRepository.refreshUserList()
                configurationRepository.refresh()
            } catch (ex: Exception) {
                Logging.exception(ex)
            }

            try {
                if (userRepository.isLoggedIn()) {
                    messagingRepository.connect()
                    statisticsRepository.start()
                    state = State.RUNNING
                } else {
                    state = State.STOPPED
                }
            } catch (ex: Exception) {
                Logging.warn("Setting state to stopped")
                state = State.STOPPED
                Logging.error(ex, "Error starting services")
                throw ex
            }
        } else {
            Logging.debug("Services already %s", state)
        }
    }

    private fun stopServices() {
        if (state != State.STOPPING && state != State.STOPPED) {
            state = State.STOPPING
            // If disconnect throws, statistics stop is not reached in this call.
            try {
                messagingRepository.disconnect()
                statisticsRepository.stop()
            } catch (ex: Exception) {
                Logging.error(ex, "Unable to stop services")
                throw ex
            } finally {
                Logging.warn("Setting state to stopped")
                state = State.STOPPED
            }
        } else {
            Logging.debug("Services are not running")
        }
    }

    override fun signOut() {
        Logging.debug("UserSignOut")
        stopServices()
        // The cache is cleared only when no user at all is still authenticated after the services
        // stop.
        if (!userRepository.isAnyUserAuthenticated()) {
            cacheRepository.clearCache()
        }
    }

    override fun activityStarted() {
        Logging.debug("activityStarted")
        // If startServices rethrows, invalidateCache below is not reached.
        startServices()
        invalidateCache()
    }

    override fun activityStopped() {
        Logging.debug("activityStopped")
        stopServices()
    }

    override fun refreshCache() {
        // Touches only the language caches and leaves the service state unchanged.
        cacheRepository.invalidateUserLanguageCaches()
    }

    override fun networkStatusChanged(networkStatus: NetworkStatusDto) {
        Logging.debug("Network status changed to $networkStatus")
        when (networkStatus) {
            NetworkStatusDto.CONNECTED -> {
                startServices()
            }
            NetworkStatusDto.DISCONNECTED -> {
                stopServices()
            }
        }
    }

    override fun userLoggedIn() {
        Logging.debug("UserLoggedIn")
        // Same order as activityStarted: services start first, then user caches are invalidated if
        // someone is logged in.
        startServices()
        invalidateCache()
    }

    override fun userLoggedOut() {
        Logging.debug("UserLoggedOut")
        stopServices()
    }

}
