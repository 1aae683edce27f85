/*
 * Declares the Retrofit endpoints for channel data under a region, some also under a user profile.
 * Each method returns a Call that the caller must execute or enqueue. Channel lists, changes and
 * mosaics come back as raw JsonElement for the caller to parse, while categories are deserialized
 * into typed lists. Writes return Call<Void>, so only the HTTP status carries their result. Names
 * and numbers are sent as a JSON body, while category and channel-change updates send their values
 * as query parameters.
 */
package tv.fenlebex

import tv.fenlebex.api.data.remote.rest.api.serialization.ChannelCategory
import tv.fenlebex.api.data.remote.rest.api.serialization.ChannelGroup
import retrofit2.http.Body
import com.google.gson.JsonElement
import retrofit2.http.GET
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface ChannelRestApi {
    /**
     * Each entry of params becomes a query parameter, and regionId fills the path segment.
     */
    @GET("restapi/rest/{regionId}/channels")
    fun getChannels(
        @Path("regionId") regionId: String,
        @QueryMap params: Map<String, String>
    ): Call<JsonElement>

    @GET("restapi/rest/{regionId}/{userId}/profiles/channel-changes")
    fun getChannelChanges(
        @Path("regionId") regionId: String,
        @Path("userId") userId: String,
        @QueryMap params: Map<String, String>
    ): Call<JsonElement>

    @GET("restapi/rest/{regionId}/channel-mosaics")
    fun getChannelMosaics(
        @Path("regionId") regionId: String,
        @QueryMap params: Map<String, String>
    ): Call<JsonElement>

    @GET("restapi/rest/{regionId}/channels/categories")
    fun getChannelCategories(
        @Path("regionId") regionId: String,
        @QueryMap params: Map<String, String>
    ): Call<List<ChannelCategory>>

    @GET("restapi/rest/{regionId}/{userId}/profiles/channels/categories")
    fun getUserChannelCategories(
        @Path("regionId") regionId: String,
        @Path("userId") userId: String,
        @QueryMap params: Map<String, String>
    ): Call<List<ChannelGroup>>

    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path in
     * the base URL. Paths written without it, such as those of getChannels and
     * updateChannelNumbers, resolve relative to the base URL.
     */
    @POST("/restapi/rest/{regionId}/{userId}/profiles/channels/categories/{channelCategoryId}")
    fun updateChannelCategory(
        @Path("regionId") regionId: String,
        @Path("userId") userId: String,
        @Path("channelCategoryId") channelCategoryId: String,
        @QueryMap params: Map<String, String>
    ) : Call<Void>

    @POST("/restapi/rest/{regionId}/{userId}/profiles/channels/names")
    fun updateChannelNames(
        @Path("regionId") regionId: String,
        @Path("userId") userId: String,
        @Body channels: JsonObject
    ) : Call<Void>

    @POST("restapi/rest/{regionId}/{userId}/profiles/channels/numbers")
    fun updateChannelNumbers(
        @Path("regionId") regionId: String,
        @Path("userId") userId: String,
        @Body channels: JsonObject
        ) : Call<Void>

    @PUT("/restapi/rest/{regionId}/{userId}/profiles/channel-changes/{channelId}")
    fun updateChannelChange(
        @Path("regionId") regionId: String,
        @Path("userId") userId: String,
        @Path("channelId") channelId: String,
        @QueryMap params: Map<String, String>
    ): Call<Void>
}
