/*
 * Returns the channel-info list unchanged as an Iterable, so flattenAsObservable in
 * getChannelInfos emits one item per record.
 */
package tv.fenlebex.libs.api.info

import tv.fenlebex.api.data.dto.ChannelInfoDto
import io.reactivex.functions.Function

object ChannelInfoListFlattener :
    Function<List<ChannelInfoDto>, Iterable<ChannelInfoDto>> {
    override fun apply(channelInfoDtos: List<ChannelInfoDto>): Iterable<ChannelInfoDto> {
        return channelInfoDtos
    }
}
