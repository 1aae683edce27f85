package tv.fenlebex.api.domain.service.device

import java.io.IOException

import tv.fenlebex.api.data.dto.UserDeviceDto
import tv.fenlebex.api.data.exceptions.ActionNotAllowedException
import tv.fenlebex.api.data.exceptions.DeviceNotFoundException
import tv.fenlebex.api.data.exceptions.DeviceUnremovableException
import tv.fenlebex.api.data.exceptions.NoUserAuthenticatedException
import tv.fenlebex.api.data.exceptions.NoUserLoggedInException
import tv.fenlebex.api.data.exceptions.RestApiException
import tv.fenlebex.api.data.util.DeviceTypeFilter

/**
 * Interface with devices related business logic
 */
interface IDeviceService {

    /**
     * Fetch list of user devices
     */
    @Throws(NoUserLoggedInException::class, IOException::class, NoUserAuthenticatedException::class,
        RestApiException::class)
    /**
     * Every failure declared here must also be declared by implementations, because Kotlin has no
     * checked exceptions and only these lists reach Java callers.
     */
    fun getDeviceList(deviceTypeFilter: DeviceTypeFilter): List<UserDeviceDto>

    /**
     * Retrieve device identification number
     * @return MAC has or token based on device type
     */
    @Throws(IOException::class)
    fun getDeviceMac(): String

    /**
     * Get unique identifier of given device
     * @return device's UID as String
     */
    fun getDeviceUID(): String

    /**
     * Removes the device and logouts user if it is current device
     * @param forCurrentProfileOnly If true removes device only from current profile, from all profiles otherwise
     * @return True if device removal request was successful, false otherwise
     */
    @Throws(DeviceNotFoundException::class, DeviceUnremovableException::class, NoUserLoggedInException::class,
        IOException::class, ActionNotAllowedException::class, NoUserAuthenticatedException::class,
        RestApiException::class)
    /**
     * The logout that follows removal of the current device does not depend on this result.
     * DeviceService fires it even when the request returns false.
     */
    fun removeDevice(deviceId: Long, forCurrentProfileOnly: Boolean): Boolean

}
