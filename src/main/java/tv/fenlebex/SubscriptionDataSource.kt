/*
 * Fetches subscription data over REST through SubscriptionRestApi, unwrapping responses with
 * callForResponse inherited from RestCallExecutor. The offer listing goes through the paginating
 * requester instead. The change check adds the device id from the local repository to its request.
 */
package tv.fenlebex

import tv.fenlebex.api.data.exceptions.RestApiException
import tv.fenlebex.api.data.remote.rest.api.serialization.Subscription
import tv.fenlebex.api.data.remote.rest.api.serialization.SubscriptionPackage
import kotlin.Pair as f82

class SubscriptionDataSource(private val subscriptionRestApi: SubscriptionRestApi, private val paginationRestService: RemoteRequester, private val deviceLocalRepository: DeviceLocalRepository) : RestCallExecutor(), SubscriptionApi {

    @Throws(RestApiException::class)
    override fun getSubscriptions(userId: String, regionId: String): List<Subscription> {
        // The REST call takes regionId before userId, the reverse of this method's parameters, and
        // only the first part of the returned pair is kept.
        return callForResponse(subscriptionRestApi.getActiveSubscriptions(regionId, userId)).first
    }

    @Throws(RestApiException::class)
    override fun getOfferTiers(regionId: String): f82<Int, List<SubscriptionPackage>> {
        val list = subscriptionRestApi.getStoreSubscriptions(regionId)
        val restResponse = paginationRestService.request(list, ProgramListCache::class.java, ProgramListCache())
        // The response must be a ProgramListCache or the cast throws. The count is multiplied by
        // 1000, so a count of 3 yields 3000 as the pair's first value.
        return f82(restResponse.count * 1000, (restResponse.response as ProgramListCache).items as List<SubscriptionPackage>)
    }

    @Throws(RestApiException::class)
    override fun canChangeSubscription(userId: String, regionId: String, subscriptionId: String, offerVersion: String): Boolean {
        val params = hashMapOf<String, String>()
        params["subscription_id"] = subscriptionId
        params["offer_version"] = offerVersion
        params["device_uid"] = deviceLocalRepository.getDeviceId()
        // Returns true only when the limit on the second part of the response equals 200; any
        // other value gives false.
        return 200 == this.callForResponse(subscriptionRestApi.activateSubscriptions(regionId, userId, params)).second.limit
    }
}
