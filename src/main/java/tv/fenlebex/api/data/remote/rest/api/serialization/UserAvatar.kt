/*
 * Pairs a numeric avatar id with a display name and the resource link for its image.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName

data class UserAvatar(@SerializedName("avatarId") val avatarId: Int,
                               @SerializedName("name") val name: String,
                               @SerializedName("resourceLink") val resourceLink: String)
