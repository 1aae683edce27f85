/*
 * Orders ChannelDto objects by their number field, smallest first, using compareValues on both
 * numbers.
 */
package tv.fenlebex.api.data.local.repository.channel

import tv.fenlebex.api.data.dto.ChannelDto

internal class ChannelNumberComparator : Comparator<ChannelDto> {

    override fun compare(channelLeft: ChannelDto, channelRight: ChannelDto): Int {
        return compareValues(channelLeft.number, channelRight.number)
    }
}
