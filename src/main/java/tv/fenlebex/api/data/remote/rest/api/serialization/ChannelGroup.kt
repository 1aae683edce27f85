/*
 * Gson-mapped channel group: an id, a display name and a nullable list of member channel ids.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName

class ChannelGroup(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("channelIds")
    val channelIds: List<String>?
)
