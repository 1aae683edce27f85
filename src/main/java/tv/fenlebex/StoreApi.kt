package tv.fenlebex

import tv.fenlebex.api.data.remote.rest.api.serialization.Asset

import com.google.gson.JsonElement as fz1
import retrofit2.http.GET as h14
import retrofit2.Call as oz3
import retrofit2.http.PUT as r14
import retrofit2.http.Path as u14
import retrofit2.http.QueryMap as w14

/**
 * This class provides access to store specific REST API endpoints
 */
interface StoreApi {

    /**
     * Path placeholder names must match the names given to the parameter annotations; params
     * carries extra key-value pairs.
     */
    @h14("/restapi/rest/{regionId}/{userId}/store/purchased-products")
    fun getPurchasedProducts(
        @u14("regionId") regionId: String,
        @u14("userId") userId: String,
        @w14 params: Map<String, String>
    ): oz3<fz1>

    @h14("restapi/rest/{regionId}/store/products")
    fun getProducts(
        @u14("regionId") regionId: String, @w14 params: Map<String, String>
    ): oz3<fz1>

    /**
     * Same path as getPurchasedProducts but a different request annotation, and the reply is read
     * as an Asset.
     */
    @r14("/restapi/rest/{regionId}/{userId}/store/purchased-products")
    fun postPurchasedProducts(
        @u14("regionId") regionId: String,
        @u14("userId") userId: String,
        @w14 params: Map<String, String>
    ): oz3<Asset>

}
