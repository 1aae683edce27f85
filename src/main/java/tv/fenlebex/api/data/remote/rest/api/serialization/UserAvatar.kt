package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

/**
 * All three fields are non-null, so an avatar always carries an id, a name and a resource link.
 */
data class UserAvatar(@pz1("avatarId") val avatarId: Int,
                               @pz1("name") val name: String,
                               @pz1("resourceLink") val resourceLink: String)
