package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName

/**
 * State of a user profile; the annotated strings are the lower-case constant names.
 */
enum class UserStatus {
    @SerializedName("active") ACTIVE,
    @SerializedName("inactive") INACTIVE,
    @SerializedName("prospective") PROSPECTIVE,
}
