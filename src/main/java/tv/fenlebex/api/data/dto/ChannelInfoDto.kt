package tv.fenlebex.api.data.dto

/**
 * Data about the channel.
 */
class ChannelInfoDto(
    val id: String,
    val name: String,
    val number: Int,
    val icon: String?,
    val favorite: Boolean
)
