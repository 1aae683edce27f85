/*
 * Fixes the generic mapper to UiMediaResourceData and ChannelMediaResourceDto for channel
 * resources.
 */
package tv.fenlebex.libs.model.mediaResource.channelMediaResourceMapper

import tv.fenlebex.api.data.dto.ChannelMediaResourceDto
import tv.fenlebex.base.model.UiMediaResourceData
import tv.fenlebex.libs.model.IMapper

interface IChannelMediaResourceMapper : IMapper<UiMediaResourceData, ChannelMediaResourceDto>
