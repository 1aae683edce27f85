package tv.fenlebex.api.data.util

import javax.inject.Inject

/**
 * Handed to RepositoryModule.provideUserRepository (as its last argument) by the SDK graph.
 */
class DeviceInfoUtil @Inject constructor()
