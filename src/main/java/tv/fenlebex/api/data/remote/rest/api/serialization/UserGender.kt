package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName

/**
 * The profile's gender; the wire strings are the lower-case letters that profile updates send.
 */
enum class UserGender {
    @SerializedName("m") M,
    @SerializedName("f") F,
}
