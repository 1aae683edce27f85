/*
 * Orders ChannelInfoDto objects by the position of each id's first occurrence in the supplied
 * list, so [b, a] puts b before a; ids absent from the list get -1 and come first.
 */
package tv.fenlebex.api.data.local.repository.channel

import tv.fenlebex.api.data.dto.ChannelInfoDto

internal class ChannelInfoIdComparator(private val channelIds: List<String>) : Comparator<ChannelInfoDto> {

    override fun compare(channelInfo1: ChannelInfoDto, channelInfo2: ChannelInfoDto): Int {
        val channelIndexLeft = channelIds.indexOf(channelInfo1.id)
        val channelIndexRight = channelIds.indexOf(channelInfo2.id)

        return compareValues(channelIndexLeft, channelIndexRight)
    }
}
