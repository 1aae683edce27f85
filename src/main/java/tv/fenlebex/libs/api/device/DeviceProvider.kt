/*
 * Reads the account's devices from ApiManager and tags the one whose UID equals this device's UID,
 * mapping device types to the display strings MOBILE, TABLET, STB, WEB or UNKNOWN; it also removes
 * devices by id. Each public method subscribes on the io scheduler. The UID is fetched with
 * blockingGet inside map, so it blocks whichever thread delivers the device list.
 */
package tv.fenlebex.libs.api.device

import javax.inject.Inject
import tv.fenlebex.api.data.dto.UserDeviceDto
import tv.fenlebex.api.data.remote.rest.api.serialization.UserDeviceType
import tv.fenlebex.base.model.UiUserDevice
import tv.fenlebex.libs.api.ApiManager
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class DeviceProvider @Inject constructor(private val apiManager: ApiManager) {

    fun getCurrentDevice(): Single<UserDeviceDto> {
        return apiManager
                .getUserDevices()
                .map {
                    val currentDeviceUID = apiManager.getDeviceUID().blockingGet()
                    // first throws NoSuchElementException when no device's UID matches, and
                    // subscribers receive that as the Single's error.
                    it.first { userDeviceDto -> userDeviceDto.UID == currentDeviceUID }
                }
                .subscribeOn(Schedulers.io())
    }

    fun getUserDevices(): Single<List<UiUserDevice>> {
        return apiManager
                .getUserDevices()
                .map { userDeviceDtos ->
                    val currentDeviceUID = apiManager.getDeviceUID().blockingGet()
                    userDeviceDtos.map {
                        mapUserDeviceDto(it, currentDeviceUID)
                    }
                }
                .subscribeOn(Schedulers.io())
    }

    fun removeDevice(deviceId: Long): Single<Boolean> {
        return apiManager
                .removeDevice(deviceId)
                .subscribeOn(Schedulers.io())
    }

    fun removeUserDevice(deviceId: Long): Single<Boolean> {
        return apiManager
                .removeUserDevice(deviceId)
                .subscribeOn(Schedulers.io())
    }

    // region Private

    private fun mapUserDeviceDto(userDeviceDto: UserDeviceDto, currentDeviceUID: String? = null): UiUserDevice {
        // A Long id of 42 becomes "42". A null currentDeviceUID makes isCurrentDevice false even
        // when the device's own UID is also null.
        return UiUserDevice(
                id = "${userDeviceDto.id}",
                type = mapUserDeviceType(userDeviceDto.userDeviceType),
                description = userDeviceDto.description,
                isCurrentDevice = if (currentDeviceUID == null) false else userDeviceDto.UID == currentDeviceUID,
                null
        )
    }

    private fun mapUserDeviceType(userDeviceType: UserDeviceType?): String {
        if (userDeviceType == null) return "UNKNOWN"
        // Both phone types map to MOBILE and both set-top types map to STB; any enum value not
        // listed falls to else and becomes UNKNOWN, just as null does above.
        return when (userDeviceType) {
            UserDeviceType.IPHONE,
            UserDeviceType.ANDROID_PHONE -> "MOBILE"

            UserDeviceType.ANDROID_TABLET -> "TABLET"

            UserDeviceType.ANDROID_STB,
            UserDeviceType.STB -> "STB"

            UserDeviceType.WEB_PORTAL -> "WEB"

            else -> "UNKNOWN"
        }
    }
    // endregion
}
