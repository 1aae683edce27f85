package tv.fenlebex

import tv.fenlebex.api.data.remote.rest.api.serialization.Subscription
import unnamed.fz1
import unnamed.h14
import unnamed.oz3
import unnamed.q14
import unnamed.u14
import unnamed.w14

/**
 * All paths are scoped by region. Reading and activating active subscriptions share one path and
 * differ by annotation. Every method may return a null call.
 */
internal interface SubscriptionRestApi {

    @h14("/restapi/rest/{regionId}/{userId}/store/active-subscriptions")
    fun getActiveSubscriptions(
        @u14("regionId") regionId: String,
        @u14("userId") userId: String
    ): oz3<List<Subscription>>?

    @q14("/restapi/rest/{regionId}/{userId}/store/active-subscriptions")
    fun activateSubscriptions(
        @u14("regionId") regionId: String,
        @u14("userId") userId: String,
        @w14 parameters: Map<String, String>
    ): oz3<Void>?

    @h14("/restapi/rest/{regionId}/store/subscriptions")
    fun getStoreSubscriptions(
        @u14("regionId") regionId: String
    ): oz3<fz1>?

}
