/*
 * Holds an avatar's numeric id, its name and its resource link.
 */
package tv.fenlebex.api.data.dto

data class AvatarDto(
    val avatarId: Int,
    val name: String,
    val resourceLink: String
)
