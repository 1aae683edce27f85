package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

/**
 * The channelIds field may be null, so callers must handle null separately from an empty list.
 */
class ChannelGroup(
    @pz1("id")
    val id: String,
    @pz1("name")
    val name: String,
    @pz1("channelIds")
    val channelIds: List<String>?
)
