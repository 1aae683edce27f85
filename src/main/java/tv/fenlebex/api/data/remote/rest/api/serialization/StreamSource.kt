/*
 * Describes one playable stream endpoint with its protocol, provider and timing values, as listed
 * in Channel.streams and Channel.pipStreams.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName

/**
 * protocolStack is the only non-null string, while src itself may be null. duration and offset are
 * plain Int, so Gson leaves them at 0 when their keys are missing, which cannot be told apart from
 * a real zero.
 */
data class StreamSource(@SerializedName("src") val src: String?,
                                 @SerializedName("provider") val provider: String?,
                                 @SerializedName("protocolStack") val protocolStack: String,
                                 @SerializedName("location") val location: String?,
                                 @SerializedName("profiles") val profiles: String?,
                                 @SerializedName("capabilities") val capabilities: String?,
                                 @SerializedName("other") val other: String?,
                                 @SerializedName("duration") val duration: Int,
                                 @SerializedName("offset") val offset: Int,
                                 @SerializedName("oTag") val oTag: String?,
                                 @SerializedName("signOauth") val signOauth: Boolean)
