package tv.fenlebex.api.data.util

import javax.inject.Inject

/**
 * Handed to RepositoryModule.provideUserRepository (as its last argument) by the SDK graph. Building
 * it asks the graph for ApplicationModule's DeviceInfo, which keeps the application context that
 * DeviceInfo.isNetworkAvailable reads.
 */
class DeviceInfoUtil @Inject constructor(deviceInfo: DeviceInfo)
