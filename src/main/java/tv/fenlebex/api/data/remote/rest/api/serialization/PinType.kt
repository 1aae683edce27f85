/*
 * PIN kinds, parental or system, read from their lowercase JSON names.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName

enum class PinType {
    @SerializedName("parental") PARENTAL,
    @SerializedName("system") SYSTEM,
}
