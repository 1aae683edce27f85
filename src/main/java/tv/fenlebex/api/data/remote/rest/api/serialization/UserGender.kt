package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

/**
 * The profile's gender; the wire strings are the lower-case letters that profile updates send.
 */
enum class UserGender {
    @pz1("m") M,
    @pz1("f") F,
}
