/*
 * Gson-mapped pair of an id and a free-form type string.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName

class TypedId(
    @SerializedName("id")
    val id: String,
    @SerializedName("type")
    val type: String
)
