/*
 * Fetches the next advertisement for either the default authenticated user or the currently
 * logged-in user, and forwards impression logging. Every public method first checks the
 * ADVERTISING license and throws LicenseException when it is missing. Both fetch paths resolve a
 * user from the local user repository, read the device UID, call the remote fetchPlayback and, if
 * that returns non-null, convert the result with the mapper. A null remote result is returned as
 * null.
 */
package tv.fenlebex

import javax.inject.Inject
import tv.fenlebex.api.data.dto.AdvertisementDto
import tv.fenlebex.api.data.dto.UserDto
import tv.fenlebex.api.data.exceptions.LicenseException
import tv.fenlebex.api.data.exceptions.NoUserAuthenticatedException
import tv.fenlebex.api.data.remote.rest.api.serialization.AdTracking
import tv.fenlebex.api.data.remote.rest.api.serialization.LicenseServiceName
import tv.fenlebex.api.domain.repository.device.IDeviceRepository

class AdvertisementRepositoryImpl @Inject constructor(
    private val advertisementLocalRepository: Marker2,
    private val advertisingRemoteRepository: AdvertisementRemoteRepository,
    private val userLocalRepository: UserLocalRepository,
    private val advertisementMapper: EntityMapper<AdvertisementDto, Any, AdTracking>,
    private val deviceRepository: IDeviceRepository,
    private val licenseRepository: LicenseChecker2
) : AdvertisementApi {

    override fun getNextAdvertisementForDefaultUser(platform: String, placementId: String): AdvertisementDto? {
        if (!licenseRepository.isServiceLicensed(LicenseServiceName.ADVERTISING))
            throw LicenseException("ADVERTISING not licensed, cannot fetch advertisement!")

        // Users without a default flag sort first, so the last one is the default user. If no
        // authenticated user exists, NoUserAuthenticatedException is thrown. If none is flagged
        // default, it picks the last authenticated user in list order, because the sort is stable.
        val defaultUser = userLocalRepository.getAllUsers().filter { user -> user.authenticated }.sortedWith(DefaultUserComparator()).lastOrNull()
            ?: throw NoUserAuthenticatedException()
        val deviceUid = deviceRepository.getDeviceUID()

        // Argument order matters here: user id, region id, device UID, platform, placement id,
        // then user uid. The logged-in path passes them in the same order.
        return advertisingRemoteRepository.fetchPlayback(
            defaultUser.id, defaultUser.regionId,
            deviceUid, platform, placementId, defaultUser.uid)?.let {
            advertisementMapper.fromSerialized(it)
        }
    }

    override fun getNextAdvertisementForLoggedInUser(platform: String, placementId: String): AdvertisementDto? {
        if (!licenseRepository.isServiceLicensed(LicenseServiceName.ADVERTISING))
            throw LicenseException("ADVERTISING not licensed, cannot fetch advertisement!")

        // Unlike the default-user path, there is no authenticated filter or fallback here, so the
        // case of nobody being logged in is left to getCurrentLoggedInUser.
        val currentLoggedInUser = userLocalRepository.getCurrentLoggedInUser()
        val deviceUuid = deviceRepository.getDeviceUID()

        return advertisingRemoteRepository.fetchPlayback(
            currentLoggedInUser.id, currentLoggedInUser.regionId,
            deviceUuid, platform, placementId, currentLoggedInUser.uid)?.let {
            advertisementMapper.fromSerialized(it)
        }
    }

    override fun logImpression(impressionTrackerUrl: String) {
        if (!licenseRepository.isServiceLicensed(LicenseServiceName.ADVERTISING))
            throw LicenseException("ADVERTISING not licensed, cannot log impression!")

        // The license check above runs first, so an unlicensed call never reaches the remote
        // tracker.
        advertisingRemoteRepository.logImpression(impressionTrackerUrl)
    }

    /** Orders users by their default flag, so the default user sorts last. */
    class DefaultUserComparator<T> : Comparator<T> {
        override
        fun compare(o1: T, o2: T): Int {
            // compareValues puts false before true, so users flagged [true, false] sort to [false,
            // true] and the default comes last. Both elements are cast to UserDto, so sorting
            // elements of any other type throws ClassCastException.
            return compareValues((o1 as UserDto).defaultUser, (o2 as UserDto).defaultUser)
        }
    }
}
