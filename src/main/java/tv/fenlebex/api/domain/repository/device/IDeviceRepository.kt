/*
 * Declares the device contract: listing a user's devices by type filter, finding the current
 * device or a device by id, registering this device, removing devices, and reading local
 * identifiers such as MAC addresses, uid, key and type. Its @Throws lists tell Java callers which
 * checked exceptions each call may raise.
 */
package tv.fenlebex.api.domain.repository.device

import java.io.IOException

import tv.fenlebex.api.data.dto.UserDeviceDto
import tv.fenlebex.api.data.exceptions.ActionNotAllowedException
import tv.fenlebex.api.data.exceptions.DeviceNotFoundException
import tv.fenlebex.api.data.exceptions.DeviceUnremovableException
import tv.fenlebex.api.data.exceptions.NoUserAuthenticatedException
import tv.fenlebex.api.data.exceptions.NoUserLoggedInException
import tv.fenlebex.api.data.exceptions.RestApiException
import tv.fenlebex.api.data.remote.rest.api.serialization.DeviceType
import tv.fenlebex.api.data.remote.rest.api.serialization.UserDevice
import tv.fenlebex.api.data.util.DeviceTypeFilter

interface IDeviceRepository {
    @Throws(
        NoUserLoggedInException::class,
        IOException::class,
        NoUserAuthenticatedException::class,
        RestApiException::class
    )
    fun getDeviceList(deviceTypeFilter: DeviceTypeFilter): List<UserDeviceDto>

    @Throws(
        DeviceNotFoundException::class,
        NoUserLoggedInException::class,
        IOException::class,
        NoUserAuthenticatedException::class
    )
    /**
     * Unlike the implementation, this list omits RestApiException, so Java code typed to this
     * interface sees only these four.
     */
    fun getCurrentDevice(): UserDevice

    @Throws(NoUserAuthenticatedException::class, RestApiException::class)
    fun registerDevice()

    @Throws(
        DeviceNotFoundException::class,
        DeviceUnremovableException::class,
        NoUserLoggedInException::class,
        IOException::class,
        ActionNotAllowedException::class,
        NoUserAuthenticatedException::class,
        RestApiException::class
    )
    /**
     * forCurrentProfileOnly defaults to true here, and Kotlin overrides inherit that default, so
     * callers get per-profile removal unless they pass false.
     */
    fun removeDevice(deviceId: Long, forCurrentProfileOnly: Boolean = true): Boolean

    @Throws(
        IOException::class,
        ActionNotAllowedException::class,
        DeviceNotFoundException::class,
        DeviceUnremovableException::class,
        NoUserAuthenticatedException::class,
        NoUserLoggedInException::class,
        RestApiException::class
    )
    fun removeCurrentDevice(): Boolean

    @Throws(
        DeviceNotFoundException::class,
        NoUserLoggedInException::class,
        IOException::class,
        NoUserAuthenticatedException::class
    )
    fun getDeviceById(deviceId: Long): UserDevice

    fun getEthMacAddress(): String
    fun getDeviceType(): DeviceType

    /**
     * getDeviceModel is the only local device getter that declares IOException.
     */
    @Throws(IOException::class)
    fun getDeviceModel(): String

    fun getDeviceUID(): String
    fun getDeviceKey(): String
    fun getWifiMacAddress(): String

    @Throws(
        IOException::class,
        DeviceNotFoundException::class,
        NoUserAuthenticatedException::class,
        NoUserLoggedInException::class,
        RestApiException::class
    )
    /**
     * deviceUid is nullable. In DeviceRepository, a case-insensitive uid match gives true, and a
     * missing current device throws rather than returning false.
     */
    fun isCurrentDevice(deviceUid: String?): Boolean
}
