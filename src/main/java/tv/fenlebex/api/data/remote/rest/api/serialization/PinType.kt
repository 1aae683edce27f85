package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

/**
 * Annotated strings are the lower-case constant names.
 */
enum class PinType {
    @pz1("parental") PARENTAL,
    @pz1("system") SYSTEM,
}
