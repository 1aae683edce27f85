package tv.fenlebex.libs.api.info

import tv.fenlebex.api.data.dto.ChannelInfoDto
import io.reactivex.functions.Function as h52

/**
 * Returns the same list, only typed as Iterable, with no copy or filter.
 */
object ChannelInfoListFlattener :
    h52<List<ChannelInfoDto>, Iterable<ChannelInfoDto>> {
    override fun apply(channelInfoDtos: List<ChannelInfoDto>): Iterable<ChannelInfoDto> {
        return channelInfoDtos
    }
}
