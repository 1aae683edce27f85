/*
 * Forwards each advertisement request and impression log unchanged to the injected
 * AdvertisementApi and adds no logic of its own.
 */
package tv.fenlebex.api.domain.service.advertisement

import tv.fenlebex.AdvertisementApi
import tv.fenlebex.api.data.dto.AdvertisementDto
import javax.inject.Inject

class AdvertisementServiceImpl @Inject constructor(
    private val advertisementRepository: AdvertisementApi
) : IAdvertisementService {

    override fun getNextAdvertisementForDefaultUser(
        platform: String,
        placementId: String
    ): AdvertisementDto? {
        // A null result from the API is returned to the caller as is.
        return advertisementRepository
            .getNextAdvertisementForDefaultUser(platform, placementId)
    }

    override fun getNextAdvertisementForLoggedInUser(
        platform: String,
        placementId: String
    ): AdvertisementDto? {
        // Same pass-through as the default-user case, using the logged-in user variant.
        return advertisementRepository
            .getNextAdvertisementForLoggedInUser(platform, placementId)

    }

    override fun logImpression(impressionTrackerUrl: String) {
        // The tracker URL is passed on as given, with no check here.
        advertisementRepository.logImpression(impressionTrackerUrl)
    }
}
