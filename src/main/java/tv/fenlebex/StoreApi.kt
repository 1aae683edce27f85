/*
 * Retrofit interface for store endpoints: listing products, listing purchased products, and
 * writing purchased products with a PUT. Each method returns a Retrofit Call that the caller must
 * execute or enqueue. All params are sent as query parameters.
 */
package tv.fenlebex

import tv.fenlebex.api.data.remote.rest.api.serialization.Asset

import com.google.gson.JsonElement
import retrofit2.http.GET
import retrofit2.Call
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * This class provides access to store specific REST API endpoints
 */
interface StoreApi {

    /**
     * The leading slash makes Retrofit resolve this path from the base URL's host root, while
     * getProducts has none and resolves relative to the base URL's path.
     */
    @GET("/restapi/rest/{regionId}/{userId}/store/purchased-products")
    fun getPurchasedProducts(
        @Path("regionId") regionId: String,
        @Path("userId") userId: String,
        @QueryMap params: Map<String, String>
    ): Call<JsonElement>

    @GET("restapi/rest/{regionId}/store/products")
    fun getProducts(
        @Path("regionId") regionId: String, @QueryMap params: Map<String, String>
    ): Call<JsonElement>

    /**
     * Sends an HTTP PUT with no request body, carrying params only in the query string.
     */
    @PUT("/restapi/rest/{regionId}/{userId}/store/purchased-products")
    fun postPurchasedProducts(
        @Path("regionId") regionId: String,
        @Path("userId") userId: String,
        @QueryMap params: Map<String, String>
    ): Call<Asset>

}
