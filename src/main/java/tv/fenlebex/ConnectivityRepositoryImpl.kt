/*
 * Answers the service availability check by delegating straight to the injected
 * AvailabilityService, with no logic of its own.
 */
package tv.fenlebex

import javax.inject.Inject

class ConnectivityRepositoryImpl @Inject constructor(
        private val connectivityRemoteRepository: AvailabilityService
) : ServiceAvailabilityChecker2 {

    override fun isServiceAvailable(): Boolean {
        return connectivityRemoteRepository.isServiceAvailable()
    }
}
