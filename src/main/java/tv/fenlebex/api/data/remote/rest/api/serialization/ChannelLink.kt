package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

/**
 * expiration is an Int, unlike the Long expiresAt in TimedLink.
 */
class ChannelLink(
        @pz1("expiration") val expiration: Int,
        @pz1("channelId") val channelId: String,
        @pz1("link") val link: String
)
