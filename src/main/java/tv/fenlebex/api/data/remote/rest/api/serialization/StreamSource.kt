package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

/**
 * protocolStack is the only required string. Even src may be null. duration and offset are
 * non-null Ints, and signOauth is always present.
 */
data class StreamSource(@pz1("src") val src: String?,
                                 @pz1("provider") val provider: String?,
                                 @pz1("protocolStack") val protocolStack: String,
                                 @pz1("location") val location: String?,
                                 @pz1("profiles") val profiles: String?,
                                 @pz1("capabilities") val capabilities: String?,
                                 @pz1("other") val other: String?,
                                 @pz1("duration") val duration: Int,
                                 @pz1("offset") val offset: Int,
                                 @pz1("oTag") val oTag: String?,
                                 @pz1("signOauth") val signOauth: Boolean)
