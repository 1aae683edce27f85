/*
 * Fixes the generic mapper to UiAd and AdvertisementDto so it can be injected by interface.
 */
package tv.fenlebex.libs.model.ad

import tv.fenlebex.api.data.dto.AdvertisementDto
import tv.fenlebex.base.model.UiAd
import tv.fenlebex.libs.model.IMapper

interface IAdMapper : IMapper<UiAd, AdvertisementDto>
