package tv.fenlebex

import tv.fenlebex.api.data.remote.rest.api.serialization.ChannelCategory
import tv.fenlebex.api.data.remote.rest.api.serialization.ChannelGroup
import unnamed.c14
import unnamed.fz1
import unnamed.h14
import unnamed.hz1
import unnamed.oz3
import unnamed.q14
import unnamed.r14
import unnamed.u14
import unnamed.w14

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
