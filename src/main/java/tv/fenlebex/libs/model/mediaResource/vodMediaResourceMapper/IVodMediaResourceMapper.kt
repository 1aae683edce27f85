/*
 * Fixes the generic mapper to UiMediaResourceData and VodMediaResourceDto for VOD resources.
 */
package tv.fenlebex.libs.model.mediaResource.vodMediaResourceMapper

import tv.fenlebex.api.data.dto.VodMediaResourceDto
import tv.fenlebex.base.model.UiMediaResourceData
import tv.fenlebex.libs.model.IMapper

interface IVodMediaResourceMapper : IMapper<UiMediaResourceData, VodMediaResourceDto>
