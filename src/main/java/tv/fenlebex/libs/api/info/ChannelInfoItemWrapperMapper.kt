/*
 * Builds a list-item wrapper for one channel-info record; ChannelInfoProvider.getChannelInfos
 * applies it to each emitted record.
 */
package tv.fenlebex.libs.api.info

import tv.fenlebex.api.data.dto.ChannelInfoDto
import tv.fenlebex.base.model.UIChannelItemWrapper
import tv.fenlebex.base.model.UiMobileChannel
import io.reactivex.functions.Function

object ChannelInfoItemWrapperMapper :
    Function<ChannelInfoDto, UIChannelItemWrapper> {
    override fun apply(channelInfoDto: ChannelInfoDto): UIChannelItemWrapper {
        // Uses the same argument order as ChannelInfoProvider's channel copies: no current
        // program, broadcasting true, favorite taken from the record, and the other flags false.
        val newItem = UiMobileChannel(
            channelInfoDto.id, channelInfoDto.number, channelInfoDto.name, channelInfoDto.icon,
            channelInfoDto.number, null, "",
            false, true, false,
            false, channelInfoDto.favorite, "", null
        )

        return UIChannelItemWrapper(newItem, false)
    }
}
