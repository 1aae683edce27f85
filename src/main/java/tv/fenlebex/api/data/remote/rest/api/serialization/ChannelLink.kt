/*
 * Gson model that pairs a channel id with a link and an Int expiration value.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName

class ChannelLink(
        @SerializedName("expiration") val expiration: Int,
        @SerializedName("channelId") val channelId: String,
        @SerializedName("link") val link: String
)
