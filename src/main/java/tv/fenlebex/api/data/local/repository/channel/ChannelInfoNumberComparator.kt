/*
 * Orders ChannelInfoDto objects by their number field in ascending order, using compareValues on
 * the two numbers.
 */
package tv.fenlebex.api.data.local.repository.channel

import tv.fenlebex.api.data.dto.ChannelInfoDto

internal class ChannelInfoNumberComparator : Comparator<ChannelInfoDto> {

    override fun compare(channelInfo1: ChannelInfoDto, channelInfo2: ChannelInfoDto): Int {
        return compareValues(channelInfo1.number, channelInfo2.number)
    }
}
