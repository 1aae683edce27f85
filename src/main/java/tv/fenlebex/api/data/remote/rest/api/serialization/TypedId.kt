package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

/**
 * The type is a plain string, not an enum, so any value is accepted.
 */
class TypedId(
    @pz1("id")
    val id: String,
    @pz1("type")
    val type: String
)
