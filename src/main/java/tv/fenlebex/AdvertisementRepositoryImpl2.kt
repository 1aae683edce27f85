/*
 * Fetches ad tracking data and reports ad impressions through the injected AdApi. Each raw call
 * result goes to a helper inherited from RestCallExecutor: callForBody for the fetch and
 * callForResponse for the impression log.
 */
package tv.fenlebex

import javax.inject.Inject
import tv.fenlebex.api.data.remote.rest.api.serialization.AdTracking

class AdvertisementRepositoryImpl2 @Inject constructor(
        private val advertisementRestApi: AdApi
) : RestCallExecutor(), AdvertisementRemoteRepository {

    override fun fetchPlayback(userId: String, regionId: String, deviceId: String, platform: String, placementId: String, profileUid: String): AdTracking {
        val response = advertisementRestApi.fetchAd(userId, regionId, deviceId, platform, placementId, profileUid, userId)
        return callForBody(response).g()
    }

    override fun logImpression(impressionTrackerUrl: String) {
        val response = advertisementRestApi.logImpression(impressionTrackerUrl)
        // The impression call returns nothing, so any result from callForResponse is dropped here.
        callForResponse(response)
    }
}
