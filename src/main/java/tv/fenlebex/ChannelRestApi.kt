package tv.fenlebex

import tv.fenlebex.api.data.remote.rest.api.serialization.ChannelCategory
import tv.fenlebex.api.data.remote.rest.api.serialization.ChannelGroup
import retrofit2.http.Body as c14
import com.google.gson.JsonElement as fz1
import retrofit2.http.GET as h14
import com.google.gson.JsonObject as hz1
import retrofit2.Call as oz3
import retrofit2.http.POST as q14
import retrofit2.http.PUT as r14
import retrofit2.http.Path as u14
import retrofit2.http.QueryMap as w14

interface ChannelRestApi {
    @h14("restapi/rest/{regionId}/channels")
    fun getChannels(
        @u14("regionId") regionId: String,
        @w14 params: Map<String, String>
    ): oz3<fz1>

    @h14("restapi/rest/{regionId}/{userId}/profiles/channel-changes")
    fun getChannelChanges(
        @u14("regionId") regionId: String,
        @u14("userId") userId: String,
        @w14 params: Map<String, String>
    ): oz3<fz1>

    @h14("restapi/rest/{regionId}/channel-mosaics")
    fun getChannelMosaics(
        @u14("regionId") regionId: String,
        @w14 params: Map<String, String>
    ): oz3<fz1>

    @h14("restapi/rest/{regionId}/channels/categories")
    fun getChannelCategories(
        @u14("regionId") regionId: String,
        @w14 params: Map<String, String>
    ): oz3<List<ChannelCategory>>

    @h14("restapi/rest/{regionId}/{userId}/profiles/channels/categories")
    fun getUserChannelCategories(
        @u14("regionId") regionId: String,
        @u14("userId") userId: String,
        @w14 params: Map<String, String>
    ): oz3<List<ChannelGroup>>

    @q14("/restapi/rest/{regionId}/{userId}/profiles/channels/categories/{channelCategoryId}")
    fun updateChannelCategory(
        @u14("regionId") regionId: String,
        @u14("userId") userId: String,
        @u14("channelCategoryId") channelCategoryId: String,
        @w14 params: Map<String, String>
    ) : oz3<Void>

    @q14("/restapi/rest/{regionId}/{userId}/profiles/channels/names")
    fun updateChannelNames(
        @u14("regionId") regionId: String,
        @u14("userId") userId: String,
        @c14 channels: hz1
    ) : oz3<Void>

    @q14("restapi/rest/{regionId}/{userId}/profiles/channels/numbers")
    fun updateChannelNumbers(
        @u14("regionId") regionId: String,
        @u14("userId") userId: String,
        @c14 channels: hz1
        ) : oz3<Void>

    @r14("/restapi/rest/{regionId}/{userId}/profiles/channel-changes/{channelId}")
    fun updateChannelChange(
        @u14("regionId") regionId: String,
        @u14("userId") userId: String,
        @u14("channelId") channelId: String,
        @w14 params: Map<String, String>
    ): oz3<Void>
}
