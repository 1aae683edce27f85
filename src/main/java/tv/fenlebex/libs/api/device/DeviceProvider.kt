package tv.fenlebex.libs.api.device

import javax.inject.Inject
import tv.fenlebex.api.data.dto.UserDeviceDto
import tv.fenlebex.api.data.remote.rest.api.serialization.UserDeviceType
import tv.fenlebex.base.model.UiUserDevice
import tv.fenlebex.libs.api.ApiManager
import unnamed.s42
import unnamed.v72

class DeviceProvider @Inject constructor(private val apiManager: ApiManager) {

    fun getCurrentDevice(): s42<UserDeviceDto> {
        return apiManager
                .getUserDevices()
                .h {
                    // The device UID is read inside the lambda, so it is fetched again for each
                    // device list.
                    val currentDeviceUID = apiManager.getDeviceUID().b()
                    // first throws NoSuchElementException when no listed device has this UID.
                    it.first { userDeviceDto -> userDeviceDto.uID == currentDeviceUID }
                }
                .l(v72.b)
    }

    fun getUserDevices(): s42<List<UiUserDevice>> {
        return apiManager
                .getUserDevices()
                .h { userDeviceDtos ->
                    val currentDeviceUID = apiManager.getDeviceUID().b()
                    // Each device is compared with the current UID to set activeIndication.
                    userDeviceDtos.map {
                        mapUserDeviceDto(it, currentDeviceUID)
                    }
                }
                .l(v72.b)
    }

    fun removeDevice(deviceId: Long): s42<Boolean> {
        return apiManager
                .removeDevice(deviceId)
                .l(v72.b)
    }

    fun removeUserDevice(deviceId: Long): s42<Boolean> {
        return apiManager
                .removeUserDevice(deviceId)
                .l(v72.b)
    }

    // region Private

    private fun mapUserDeviceDto(userDeviceDto: UserDeviceDto, currentDeviceUID: String? = null): UiUserDevice {
        return UiUserDevice(
                id = "${userDeviceDto.id}",
                deviceType = mapUserDeviceType(userDeviceDto.userDeviceType),
                description = userDeviceDto.description,
                activeIndication = if (currentDeviceUID == null) false else userDeviceDto.uID == currentDeviceUID,
                null
        )
    }

    private fun mapUserDeviceType(userDeviceType: UserDeviceType?): String {
        // A null type and any type not listed below both map to "UNKNOWN".
        if (userDeviceType == null) return "UNKNOWN"
        return when (userDeviceType) {
            // Both phone types share the one "MOBILE" label.
            UserDeviceType.IPHONE,
            UserDeviceType.ANDROID_PHONE -> "MOBILE"

            UserDeviceType.ANDROID_TABLET -> "TABLET"

            // Android boxes and generic STBs share the one "STB" label.
            UserDeviceType.ANDROID_STB,
            UserDeviceType.STB -> "STB"

            UserDeviceType.WEB_PORTAL -> "WEB"

            else -> "UNKNOWN"
        }
    }
    // endregion
}
