/*
 * Manages the devices registered for the app's users by combining the remote device service with
 * locally stored device identity and user sessions. Device lists come from the remote service for
 * a user taken from local storage, and are then filtered, sorted or searched by id or uid. The
 * current device is the remote entry whose uid matches the locally stored device id, and removal
 * and isCurrentDevice both depend on that lookup. Removing the device in use also clears every
 * local user's stored authentication and the local cache. Simple getters pass through to the local
 * device store.
 */
package tv.fenlebex.api.domain.repository.device

import android.os.Build

import java.io.IOException

import javax.inject.Inject

import tv.fenlebex.DeviceLocalRepository
import tv.fenlebex.DeviceService
import tv.fenlebex.UserDeviceMapper
import tv.fenlebex.UserLocalRepository
import tv.fenlebex.api.data.dto.AuthenticationResultDto
import tv.fenlebex.api.data.dto.UserDeviceDto
import tv.fenlebex.api.data.dto.UserDto
import tv.fenlebex.api.data.exceptions.ActionNotAllowedException
import tv.fenlebex.api.data.exceptions.DeviceNotFoundException
import tv.fenlebex.api.data.exceptions.DeviceUnremovableException
import tv.fenlebex.api.data.exceptions.NoUserAuthenticatedException
import tv.fenlebex.api.data.exceptions.NoUserLoggedInException
import tv.fenlebex.api.data.exceptions.RestApiException
import tv.fenlebex.api.data.local.cache.ILocalCache
import tv.fenlebex.api.data.remote.rest.api.serialization.DeviceType
import tv.fenlebex.api.data.remote.rest.api.serialization.UserDevice
import tv.fenlebex.api.data.remote.rest.api.serialization.UserDeviceType
import tv.fenlebex.api.data.util.DeviceTypeFilter

import unnamed.Logging

class DeviceRepository @Inject constructor(
    private val deviceLocalRepository: DeviceLocalRepository,
    private val deviceRemoteRepository: DeviceService,
    private val userLocalRepository: UserLocalRepository,
    private val localCache: ILocalCache
) : IDeviceRepository {
    @Throws(
        IOException::class,
        NoUserAuthenticatedException::class,
        NoUserLoggedInException::class,
        RestApiException::class
    )
    /**
     * Filters on the type mask, drops entries with a null uid, sorts by uid ignoring case and maps
     * to DTOs. For example, uids "b", null and "A" come out as "A" then "b". The !! in the sort
     * cannot throw, because null uids are removed before the sort runs.
     */
    override fun getDeviceList(deviceTypeFilter: DeviceTypeFilter): List<UserDeviceDto> {
        val currentLoggedInUser = userLocalRepository.getCurrentLoggedInUser()
        return deviceRemoteRepository.getUserDevices(currentLoggedInUser)
            .asSequence()
            .filter { DeviceTypeFilter.matches(deviceTypeFilter.mask, it.userDeviceType) }
            .filter { it.uId != null }
            .sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.uId!! })
            .map { UserDeviceMapper().fromSerialized(it) }
            .toList()
    }

    /**
     * Declares RestApiException, which the interface version leaves out, so Java code typed to
     * IDeviceRepository does not see it.
     */
    @Throws(
        DeviceNotFoundException::class,
        RestApiException::class,
        NoUserLoggedInException::class,
        IOException::class,
        NoUserAuthenticatedException::class
    )
    /**
     * The uid is matched ignoring case here, as in removeDevice and isCurrentDevice.
     * This lookup uses the authenticated user, not the logged-in one.
     */
    override fun getCurrentDevice(): UserDevice {
        val user = userLocalRepository.getAuthenticatedUser()
        val deviceUID = deviceLocalRepository.getDeviceId()
        // Returns the raw UserDevice, not a mapped DTO. It throws instead of returning null, so
        // removeDevice, removeCurrentDevice and isCurrentDevice always get a device or fail.
        return deviceRemoteRepository.getUserDevices(user).firstOrNull {
            it.uId.equals(deviceUID, ignoreCase = true)
        } ?: throw DeviceNotFoundException("Current device not found.")
    }

    @Throws(NoUserAuthenticatedException::class, RestApiException::class)
    override fun registerDevice() {
        // The uid comes from local storage and the model name from Build.MODEL, and the device is
        // registered under the authenticated user.
        val deviceUID = getDeviceUID()
        val user = userLocalRepository.getAuthenticatedUser()
        deviceRemoteRepository.registerDevice(user, deviceUID, Build.MODEL)
    }

    @Throws(
        IOException::class,
        ActionNotAllowedException::class,
        DeviceNotFoundException::class,
        DeviceUnremovableException::class,
        NoUserAuthenticatedException::class,
        NoUserLoggedInException::class,
        RestApiException::class
    )
    override fun removeDevice(deviceId: Long, forCurrentProfileOnly: Boolean): Boolean {
        // The current device is fetched before the delete, so the uid comparison below needs no
        // further remote lookup afterwards.
        val currentDevice = getCurrentDevice()
        val deviceToRemove = getDeviceById(deviceId)
        // Throws before any remote delete, so an STB is never removed through this method.
        if(deviceToRemove.userDeviceType == UserDeviceType.STB){
            throw DeviceUnremovableException("STB device cannot be removed")
        }
        // With forCurrentProfileOnly, true by default in the interface, the removal goes through
        // removeUserDevice for the logged-in user; false calls removeDevice with the id alone.
        val deleteResult = if (forCurrentProfileOnly) {
            val user = userLocalRepository.getCurrentLoggedInUser()
            deviceRemoteRepository.removeUserDevice(user, deviceId)
        } else deviceRemoteRepository.removeDevice(deviceId)
        // Local side effects happen only on success; a false result is returned without touching
        // stored authentications or the cache.
        if (deleteResult) {
            if (deviceToRemove.uId.equals(
                    currentDevice.uId,
                    ignoreCase = true
                )
            ) {
                Logging.i("User just removed currently used device!")
                // When the removed device is the one in use, every local user's authentication is
                // cleared, the logged-in user included, and then the local cache is cleared.
                logoutOtherUsers()
                localCache.clearCache()
            } else Logging.i("User just removed device with id $deviceId")
        }
        return deleteResult
    }

    @Throws(
        IOException::class,
        ActionNotAllowedException::class,
        DeviceNotFoundException::class,
        DeviceUnremovableException::class,
        NoUserAuthenticatedException::class,
        NoUserLoggedInException::class,
        RestApiException::class
    )
    /**
     * The device is found through the authenticated user's list, but the removal is done for the
     * logged-in user. Unlike removeDevice, this leaves stored authentications and the local cache
     * unchanged.
     */
    override fun removeCurrentDevice(): Boolean {
        val user = userLocalRepository.getCurrentLoggedInUser()
        val currentDevice = getCurrentDevice()
        if(currentDevice.userDeviceType == UserDeviceType.STB){
            throw DeviceUnremovableException("STB device cannot be removed")
        }
        return deviceRemoteRepository.removeUserDevice(user, currentDevice.id)
    }

    @Throws(
        RestApiException::class,
        DeviceNotFoundException::class,
        NoUserLoggedInException::class,
        IOException::class,
        NoUserAuthenticatedException::class
    )
    /**
     * Searches the logged-in user's device list by numeric id, whereas getCurrentDevice searches
     * the authenticated user's list by uid.
     */
    override fun getDeviceById(deviceId: Long): UserDevice {
        val user = userLocalRepository.getCurrentLoggedInUser()
        return deviceRemoteRepository.getUserDevices(user).firstOrNull { it.id == deviceId }
            ?: throw DeviceNotFoundException("User device not found.")
    }

    override fun getEthMacAddress(): String {
        return deviceLocalRepository.getEthMacAddress()
    }

    override fun getDeviceType(): DeviceType {
        return deviceLocalRepository.getDeviceType()
    }

    override fun getDeviceModel(): String {
        return deviceLocalRepository.getOsVersion()
    }

    override fun getDeviceUID(): String {
        return deviceLocalRepository.getDeviceId()
    }

    override fun getDeviceKey(): String {
        return deviceLocalRepository.getAppId()
    }

    override fun getWifiMacAddress(): String {
        return deviceLocalRepository.getWifiMacAddress()
    }

    @Throws(
        IOException::class,
        DeviceNotFoundException::class,
        NoUserAuthenticatedException::class,
        NoUserLoggedInException::class,
        RestApiException::class
    )
    /**
     * The match ignores case, so "ABC" against "abc" gives true, and Kotlin's nullable equals
     * gives true when both sides are null. A missing current device throws DeviceNotFoundException
     * instead of returning false.
     */
    override fun isCurrentDevice(deviceUid: String?): Boolean {
        return getCurrentDevice().uId.equals(deviceUid, ignoreCase = true)
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class)
    private fun logoutOtherUsers() {
        val currentLoggedInUser = userLocalRepository.getCurrentLoggedInUser()
        // The current user is left out of this list because it is handled on its own just below,
        // so no user's result is written twice.
        val users = userLocalRepository.getAllUsers().filter { it.id != currentLoggedInUser.id }

        // for current profile clear authentication result
        storeAuthentication(currentLoggedInUser)

        // Log out all the other users
        for (user in users) {
            storeAuthentication(user)
        }
    }

    /**
     * Overwrites the stored result with a null authConsumer, keeping the user id and
     * region, so the user must authenticate again.
     */
    private fun storeAuthentication(user: UserDto) {
        // The device type is read from local storage on each call, so every user's result is saved
        // under the same device type.
        userLocalRepository.saveAuthenticationResult(
            AuthenticationResultDto(
                authConsumer = null,
                userId = user.id,
                regionId = user.regionId
            ),
            deviceLocalRepository.getDeviceType()
        )
    }
}
