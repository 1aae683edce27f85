/*
 * Looks up entries in a channel number list by channel id or by number.
 */
package tv.fenlebex.api.data.util

import tv.fenlebex.api.data.dto.ChannelNumberInfoDto

object ChannelNumberLookup {
    fun findByChannelId(channelNumberInfoList: List<ChannelNumberInfoDto>, channelId: Long) : ChannelNumberInfoDto? {
        return channelNumberInfoList.find { it.channelId == channelId }
    }

    /**
     * Returns the index of the first entry with that number, or null if none; the list is scanned
     * twice.
     */
    fun indexOfChannelNumber(channelNumberInfoList: List<ChannelNumberInfoDto>, channelNumber: Int): Int? {
        val foundItem = channelNumberInfoList.find { it.number == channelNumber }
        return foundItem?.let {
            channelNumberInfoList.indexOf(it)
        }
    }
}
