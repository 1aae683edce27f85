/*
 * Time-shift details for one channel: an integer expiration and a link.
 */
package tv.fenlebex.api.data.dto

class TimeshiftChannelInfoDto(
        val channelId: String,
        val expiration: Int,
        val link: String
)
