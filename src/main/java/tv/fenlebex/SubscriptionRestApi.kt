package tv.fenlebex

import tv.fenlebex.api.data.remote.rest.api.serialization.Subscription
import com.google.gson.JsonElement as fz1
import retrofit2.http.GET as h14
import retrofit2.Call as oz3
import retrofit2.http.POST as q14
import retrofit2.http.Path as u14
import retrofit2.http.QueryMap as w14

/**
 * All paths are scoped by region. Reading and activating active subscriptions share one path and
 * differ by annotation. Every method may return a null call.
 */
interface SubscriptionRestApi {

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
