/*
 * Exposes device operations by forwarding to the device repository. It picks which MAC address to
 * read from the device type. For removal, it looks the device up, checks whether it is the device
 * in use, removes it and logs the result. When the removed device was the current one, it also
 * signals a logout through the event handler.
 */
package tv.fenlebex.api.domain.service.device

import java.io.IOException

import javax.inject.Inject

import tv.fenlebex.UserManager
import tv.fenlebex.api.data.dto.UserDeviceDto
import tv.fenlebex.api.data.exceptions.ActionNotAllowedException
import tv.fenlebex.api.data.exceptions.DeviceNotFoundException
import tv.fenlebex.api.data.exceptions.DeviceUnremovableException
import tv.fenlebex.api.data.exceptions.NoUserAuthenticatedException
import tv.fenlebex.api.data.exceptions.NoUserLoggedInException
import tv.fenlebex.api.data.exceptions.RestApiException
import tv.fenlebex.api.data.remote.rest.api.serialization.DeviceType
import tv.fenlebex.api.data.util.DeviceTypeFilter
import tv.fenlebex.api.domain.repository.device.IDeviceRepository
import tv.fenlebex.api.domain.repository.event.EventHandler

import unnamed.Logging

internal class DeviceService @Inject constructor(
    private val deviceRepository: IDeviceRepository,
    private val userRepository: UserManager,
    private val eventRepository: EventHandler
) : IDeviceService {

    @Throws(IOException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class,
        RestApiException::class)
    override fun getDeviceList(deviceTypeFilter: DeviceTypeFilter): List<UserDeviceDto> = deviceRepository.getDeviceList(deviceTypeFilter)

    @Throws(IOException::class)
    override fun getDeviceMac(): String = if (deviceRepository.getDeviceType() == DeviceType.STB)
        deviceRepository.getEthMacAddress() else deviceRepository.getWifiMacAddress()

    override fun getDeviceUID(): String = deviceRepository.getDeviceUID()

    @Throws(IOException::class, ActionNotAllowedException::class, DeviceNotFoundException::class,
        DeviceUnremovableException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class,
        RestApiException::class)
    override fun removeDevice(deviceId: Long, forCurrentProfileOnly: Boolean): Boolean {
        // If the lookup fails, its exception ends the call before any removal, logging or logout
        // happens. The removal then uses the id from the stored record rather than the raw
        // argument.
        val userDevice = deviceRepository.getDeviceById(deviceId)
        // This is checked before removeDevice runs, so the answer describes the device as it was
        // before removal.
        val isCurrent = deviceRepository.isCurrentDevice(userDevice.uId)
        val result = deviceRepository.removeDevice(userDevice.id, forCurrentProfileOnly)
        // Logout is signalled whenever the removed device was the current one, whatever Boolean
        // removeDevice returned. If removeDevice throws, neither the log line nor the logout
        // happens.
        if (isCurrent) {
            Logging.logger.log("User just removed currently used device!")
            eventRepository.userLoggedOut()

        } else {
            Logging.logger.log("User just removed device with id $deviceId")
        }

        // Returns the repository's own result unchanged, with no retry or mapping.
        return result
    }
}
