/*
 * Gson-mapped envelope for one remote message, holding a sender, an id, a type tag and a body.
 */
package tv.fenlebex.api.data.remote.messaging.messages

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * The body stays an untyped JsonElement, so none of its fields are checked here; type says which
 * of the BSMessageType kinds it is.
 */
class BSMessage(
    @field:SerializedName("senderId")
    val senderId: String?,
    @field:SerializedName("type")
    val type: BSMessageType,
    @field:SerializedName("body")
    val body: JsonElement?,
    @field:SerializedName("id")
    val id: String?,
)
