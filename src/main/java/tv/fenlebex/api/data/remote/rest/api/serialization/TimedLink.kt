package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

/**
 * Pairs a url with the expiresAt Long that comes with it.
 */
class TimedLink(
    @pz1("expiresAt") val expiresAt: Long,
    @pz1("url") val url: String
)
