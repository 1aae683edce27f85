package tv.fenlebex.api.data.dto

/**
 * The number a channel has in the user's list.
 */
data class ChannelNumberInfoDto(
    val channelId: Long,
    val number: Int
)
