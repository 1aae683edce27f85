package tv.fenlebex

import javax.inject.Inject
import tv.fenlebex.api.data.dto.UserDto
import tv.fenlebex.api.data.exceptions.ActionNotAllowedException
import tv.fenlebex.api.data.exceptions.DeviceNotFoundException
import tv.fenlebex.api.data.exceptions.DeviceUnremovableException
import tv.fenlebex.api.data.exceptions.UserDeviceConnectionNotFoundException
import tv.fenlebex.api.data.remote.rest.api.serialization.UserDevice
import tv.fenlebex.api.data.remote.rest.api.serialization.UserDeviceType
import timber.log.Timber
import retrofit2.Call

internal class DeviceRepositoryImpl @Inject constructor(
    private val deviceRestApi: DeviceRestApi,
    private val userRemoteRepository: UserRemoteRepository,
    private val userLocalRepository: UserManagerImpl,
) : RestCallExecutor(), DeviceService {

    /**
     * Throws before any call if the device is absent or is an STB. Returns true whenever no
     * exception was thrown.
     */
    override fun removeUserDevice(user: UserDto, deviceId: Long): Boolean {
        // Get the UserDevice object for the given deviceId
        val userDevice = findDevice(deviceId, user)

        // Check if user is default user
        val userCall: Call<Void> = if (user.id.toLongOrNull()?.let { user.defaultUser } == true) {
            // If default user, remove device for target user
            deviceRestApi.deleteDeviceForTargetUser(
                user.regionId,
                user.id,
                userDevice.id.toString(),
                user.id.toLong()
            ) ?: deviceRestApi.removeDevice(
                user.regionId,
                user.id,
                userDevice.id.toString()
            )
        } else {
            // If not default user, remove device
            deviceRestApi.removeDevice(user.regionId, user.id, userDevice.id.toString())
        }

        // Call for response
        callForResponse(userCall)

        return true
    }

    override fun registerDevice(user: UserDto, deviceUid: String, deviceName: String) {
        val parameters = HashMap<String, String>().apply {
            put("device_desc", deviceName)
        }
        callForResponse(deviceRestApi.updateDevice(user.regionId, user.id, deviceUid, parameters, user.id))
    }

    override fun getUserDevices(
        user: UserDto
    ): List<UserDevice> {
        with(callForResponse(deviceRestApi.getDevices(user.regionId, user.id, user.id))) {
            // Throws NullPointerException if the response carries no body.
            return first!!
        }
    }

    override fun removeDevice(deviceId: Long): Boolean {
        val user = userLocalRepository.getCurrentLoggedInUser()
        val userDevice = findDevice(deviceId, user)

        // Runs after findDevice, so a missing or STB device is reported before the permission
        // check.
        if (user.defaultUser.not()) {
            throw ActionNotAllowedException("The operation can only be performed by the default user")
        }

        // Deletes the device from every listed profile. A missing connection is logged and
        // skipped. Any other exception stops the loop, and deletions already made stay.
        for (u in userRemoteRepository.listUsers(user.regionId, user.id)) {
            try {
                val userCall: Call<Void> =
                    deviceRestApi.deleteDeviceForTargetUser(
                        user.regionId,
                        user.id,
                        userDevice.id.toString(),
                        u.idProfile,
                    )

                callForResponse(userCall)

            } catch (e: UserDeviceConnectionNotFoundException) {
                Timber.w(e, "Device connection not found")
            }
        }

        return true
    }

    private fun findDevice(
        deviceId: Long,
        user: UserDto
    ): UserDevice {
        // Throws DeviceNotFoundException when no device has this id.
        val userDevice = getUserDevices(user).firstOrNull { it.id == deviceId }
            ?: throw DeviceNotFoundException("User device not found.")
        if (userDevice.userDeviceType == UserDeviceType.STB) {
            throw DeviceUnremovableException("STB device $deviceId is not removable")
        }
        return userDevice
    }
}
