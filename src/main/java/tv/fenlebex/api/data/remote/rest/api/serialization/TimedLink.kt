/*
 * Gson model of a URL with a Long expiresAt value.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName

class TimedLink(
    @SerializedName("expiresAt") val expiresAt: Long,
    @SerializedName("url") val url: String
)
