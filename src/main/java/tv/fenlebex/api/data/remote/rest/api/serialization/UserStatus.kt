package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

/**
 * State of a user profile; the annotated strings are the lower-case constant names.
 */
enum class UserStatus {
    @pz1("active") ACTIVE,
    @pz1("inactive") INACTIVE,
    @pz1("prospective") PROSPECTIVE,
}
