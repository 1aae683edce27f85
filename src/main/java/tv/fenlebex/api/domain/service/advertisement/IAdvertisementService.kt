/*
 * A contract for fetching advertisements by platform and placement and for logging impressions; a
 * fetch may return null.
 */
package tv.fenlebex.api.domain.service.advertisement

import tv.fenlebex.api.data.dto.AdvertisementDto

interface IAdvertisementService {
    fun getNextAdvertisementForDefaultUser(
        platform: String,
        placementId: String
    ): AdvertisementDto?

    fun getNextAdvertisementForLoggedInUser(
        platform: String,
        placementId: String
    ): AdvertisementDto?

    fun logImpression(impressionTrackerUrl: String)
}
