/*
 * Orders ChannelDto objects by where each id first appears in the supplied id list; an id missing
 * from the list gets index -1 and sorts ahead of every listed one.
 */
package tv.fenlebex.api.data.local.repository.channel

import tv.fenlebex.api.data.dto.ChannelDto

internal class ChannelIdComparator(private val channelIds: List<String>) : Comparator<ChannelDto> {

    override fun compare(channelLeft: ChannelDto, channelRight: ChannelDto): Int {
        val channelIndexLeft = channelIds.indexOf(channelLeft.id)
        val channelIndexRight = channelIds.indexOf(channelRight.id)

        return compareValues(channelIndexLeft, channelIndexRight)
    }
}
