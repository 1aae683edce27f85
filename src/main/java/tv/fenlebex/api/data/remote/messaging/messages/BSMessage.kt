package tv.fenlebex.api.data.remote.messaging.messages

import com.google.gson.JsonElement as fz1
import com.google.gson.annotations.SerializedName as pz1

/**
 * Only type is non-null; senderId, body and id may be null and need checking before use.
 */
class BSMessage(
    @field:pz1("senderId")
    val senderId: String?,
    @field:pz1("type")
    val type: BSMessageType,
    @field:pz1("body")
    val body: fz1?,
    @field:pz1("id")
    val id: String?,
)
