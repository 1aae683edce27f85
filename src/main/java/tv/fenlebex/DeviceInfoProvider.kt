/*
 * Supplies device identity values through the DeviceLocalRepository contract, reading most of them
 * straight from DeviceIdentifier with the injected AppInfo. Only the device id is cached: it is
 * read from the local cache under DEVICE_UID and, when absent, computed once by
 * DeviceIdentifier.getMacAddressForDevice from the context and device type and then stored.
 */
package tv.fenlebex

import javax.inject.Inject
import tv.fenlebex.api.data.local.application.AppInfo
import tv.fenlebex.api.data.local.cache.ILocalCache
import tv.fenlebex.api.data.local.cache.LocalCacheKey
import tv.fenlebex.api.data.remote.rest.api.serialization.DeviceType
import tv.fenlebex.api.data.util.DeviceIdentifier

/**
 * Implementation of DeviceLocalRepository.
 */
class DeviceInfoProvider @Inject constructor(private val applicationData: AppInfo,
                                             private val localCache: ILocalCache) : DeviceLocalRepository {

    override fun getAppId(): String {
        return DeviceIdentifier.getApplicationIdentifier(applicationData)
    }

    override fun getEthMacAddress(): String {
        return DeviceIdentifier.getEthMacAddress(true)
    }

    override fun getDeviceType(): DeviceType {
        return applicationData.deviceType
    }

    /**
     * The reported OS version is the whole string built by buildUserAgent from AppInfo, not a bare
     * version number.
     */
    override fun getOsVersion(): String {
        return DeviceIdentifier.buildUserAgent(applicationData)
    }

    override fun getWifiMacAddress(): String? {
        return DeviceIdentifier.getWifiMacAddress(applicationData.context, true)
    }

    /**
     * A first call stores the computed id, so every later call returns the cached value without
     * asking DeviceIdentifier again.
     */
    override fun getDeviceId(): String {
        var uid = localCache.getValue(LocalCacheKey.DEVICE_UID)
        if (uid == null) {
            uid = DeviceIdentifier.getMacAddressForDevice(applicationData.context, getDeviceType())
            localCache.setValue(LocalCacheKey.DEVICE_UID, null, uid)
        }
        return uid
    }
}
