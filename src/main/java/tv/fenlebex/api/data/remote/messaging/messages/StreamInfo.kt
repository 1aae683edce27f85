package tv.fenlebex.api.data.remote.messaging.messages

import com.google.gson.annotations.SerializedName as pz1

/**
 * Both address and type may be null; unlike the message bodies, this does not implement
 * MessageBody.
 */
class StreamInfo(
    @field:pz1("address") val address: String?,
    @field:pz1("type") val type: StreamType?,
)
