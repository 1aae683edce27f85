package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

/**
 * Only protocolStack, duration, offset and signOauth are non-null. The src field may be null.
 */
class StreamSource2(
    @pz1("src")
    val src: String?,
    @pz1("protocolStack")
    val protocolStack: String,
    @pz1("profiles")
    val profiles: String?,
    @pz1("capabilities")
    val capabilities: String?,
    @pz1("duration")
    val duration: Int,
    @pz1("offset")
    val offset: Int,
    @pz1("oTag")
    val oTag: String?,
    @pz1("signOauth")
    val signOauth: Boolean
)
