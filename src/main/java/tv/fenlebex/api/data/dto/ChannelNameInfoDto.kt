/*
 * Pairs a channel id string with a name; equality is by reference.
 */
package tv.fenlebex.api.data.dto

class ChannelNameInfoDto(
        val channelId: String,
        val name: String
)
