/*
 * Declares the Retrofit endpoints for listing, removing and updating a user's devices under a
 * region and user path. Each method only builds a Call, and nothing is sent until the caller
 * executes or enqueues it.
 */
package tv.fenlebex

import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Tag

import tv.fenlebex.api.data.remote.rest.api.serialization.UserDevice

interface DeviceRestApi {

    @GET("/restapi/rest/{regionId}/{userId}/devices")
    fun getDevices(@Path("regionId") regionId: String,
                   @Path("userId") userId: String,
                   @Tag tag: String): Call<List<UserDevice>>

    @DELETE("/restapi/rest/{regionId}/{userId}/devices/{deviceId}")
    fun removeDevice(@Path("regionId") regionId: String,
                     @Path("userId") userId: String,
                     @Path("deviceId") deviceId: String): Call<Void>

    /**
     * Uses the same DELETE path as removeDevice, with target_user_id added as a query parameter.
     */
    @DELETE("/restapi/rest/{regionId}/{userId}/devices/{deviceId}")
    fun deleteDeviceForTargetUser(
            @Path("regionId") regionId: String,
            @Path("userId") userId: String,
            @Path("deviceId") deviceId: String,
            @Query("target_user_id") targetUserId: Long): Call<Void>

    /**
     * The map entries go out as query parameters, not as a request body.
     */
    @PUT("/restapi/rest/{regionId}/{userId}/devices/{deviceId}")
    fun updateDevice(@Path("regionId") regionId: String,
                     @Path("userId") userId: String,
                     @Path("deviceId") deviceId: String,
                     @QueryMap params: Map<String, String>,
                     @Tag tag: String): Call<Void>
}
