/*
 * Gson-mapped description of one stream source: a nullable src, the protocol stack, profiles,
 * capabilities and oTag strings, integer duration and offset, and a signOauth flag.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName

class StreamSource2(
    @SerializedName("src")
    val src: String?,
    @SerializedName("protocolStack")
    val protocolStack: String,
    @SerializedName("profiles")
    val profiles: String?,
    @SerializedName("capabilities")
    val capabilities: String?,
    @SerializedName("duration")
    val duration: Int,
    @SerializedName("offset")
    val offset: Int,
    @SerializedName("oTag")
    val oTag: String?,
    @SerializedName("signOauth")
    val signOauth: Boolean
)
