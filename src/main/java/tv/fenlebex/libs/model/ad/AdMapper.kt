/*
 * Converts ads between the API DTO and the UI model, copying type, url and impression links and
 * scaling duration by 1000 in each direction.
 */
package tv.fenlebex.libs.model.ad

import tv.fenlebex.api.data.dto.AdvertisementDto
import tv.fenlebex.base.model.UiAd

class AdMapper : IAdMapper {
    /**
     * Multiplying by the Long constant makes the product a Long, so 30 becomes 30000. The last
     * constructor argument is always null here, and the DTO has no field to fill it from.
     */
    override fun toAppObject(sdkObject: AdvertisementDto): UiAd {
        return UiAd(
                type = sdkObject.type,
                url = sdkObject.url,
                duration = sdkObject.duration * ONE_SECOND_MILLIS,
                logImpressionLinks = sdkObject.logImpressionLinks,
                null
        )
    }

    /**
     * Integer division truncates, so 2500 becomes 2, and mapping that back gives 2000.
     */
    override fun toSdkObject(appObject: UiAd): AdvertisementDto {
        return AdvertisementDto(
                type = appObject.type,
                url = appObject.url,
                duration = (appObject.duration / ONE_SECOND_MILLIS).toInt(),
                logImpressionLinks = appObject.logImpressionLinks
        )
    }

    companion object {
        private const val ONE_SECOND_MILLIS = 1000L
    }
}
