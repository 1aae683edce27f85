/*
 * Declares the callbacks through which lifecycle, network and session events reach a single
 * handler.
 */
package tv.fenlebex.api.domain.repository.event

import tv.fenlebex.api.data.dto.NetworkStatusDto

interface EventHandler {

    fun activityStarted()

    fun activityStopped()

    fun refreshCache()

    fun networkStatusChanged(networkStatus: NetworkStatusDto)

    fun signOut()

    fun userLoggedOut()

    fun userLoggedIn()
}
