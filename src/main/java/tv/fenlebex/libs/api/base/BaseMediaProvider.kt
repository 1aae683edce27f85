/*
 * Converts VOD media DTOs into UI model objects for subclasses. mapMedias walks each VodMediaDto
 * and turns its media and trailer resource lists into UiMediaResourceData and its purchase info
 * into UiPurchaseInfo with nested minimum and maximum prices. Enum-like fields such as protocol,
 * quality and status become strings through toString. The class holds no state, so the mappers can
 * be called in any order.
 */
package tv.fenlebex.libs.api.base

import tv.fenlebex.api.data.dto.PayPointsDto
import tv.fenlebex.api.data.dto.PriceDto
import tv.fenlebex.api.data.dto.PurchaseInfoDto
import tv.fenlebex.api.data.dto.VodMediaDto
import tv.fenlebex.api.data.dto.VodMediaResourceDto
import tv.fenlebex.base.model.UIAdditionalMediaResources
import tv.fenlebex.base.model.UiMediaData
import tv.fenlebex.base.model.UiMediaResourceData
import tv.fenlebex.base.model.UiPrice
import tv.fenlebex.base.model.UiPriceInfo
import tv.fenlebex.base.model.UiPurchaseInfo

abstract class BaseMediaProvider {
    /**
     * Every resource gets the constant 0 as its first positional argument; protocol is turned into
     * a string with toString and the other fields are copied by name.
     */
    private fun mapMediaResourceData(medias: List<VodMediaResourceDto>): List<UiMediaResourceData> {
        return medias.map {
            UiMediaResourceData(
                    0,
                    src = it.src,
                    duration = it.duration,
                    protocol = it.protocol.toString(),
                    profiles = it.profiles,
                    offset = it.offset,
                    capabilities = it.capabilities,
                    location = it.location,
                    oTag = it.oTag,
                    other = it.other,
                    provider = it.provider,
                    signOauth = it.signOauth
            )
        }
    }

    /**
     * A null PayPointsDto still yields a non-null UiPrice whose currency, symbol and value are all
     * null.
     */
    private fun mapUiPrice(uiPrice: PayPointsDto?): UiPrice {
        return UiPrice(currency = uiPrice?.currency,
                currencySymbol = uiPrice?.currencySymbol,
                value = uiPrice?.value)
    }

    /**
     * Mirrors mapUiPrice for PriceDto, which carries the same three fields under a distinct type.
     */
    private fun mapUiPriceFromPrice(uiPrice: PriceDto?): UiPrice {
        return UiPrice(currency = uiPrice?.currency,
                currencySymbol = uiPrice?.currencySymbol,
                value = uiPrice?.value)
    }

    /**
     * When purchaseInfo.priceInfo is null, all four prices become all-null UiPrice objects rather
     * than null entries.
     */
    private fun mapUiPriceInfo(purchaseInfo: PurchaseInfoDto): UiPriceInfo {
        return UiPriceInfo(maxPayPoints = mapUiPrice(purchaseInfo.priceInfo?.maxPayPoints),
                maxPrice = mapUiPriceFromPrice(purchaseInfo.priceInfo?.maxPrice),
                minPayPoints = mapUiPrice(purchaseInfo.priceInfo?.minPayPoints),
                minPrice = mapUiPriceFromPrice(purchaseInfo.priceInfo?.minPrice))
    }

    fun mapPurchaseInfo(purchaseInfo: PurchaseInfoDto): UiPurchaseInfo {
        return UiPurchaseInfo(priceInfo = mapUiPriceInfo(purchaseInfo),
                productIds = purchaseInfo.productIds,
                purchasedProductIds = purchaseInfo.purchasedProductIds,
                status = purchaseInfo.status.toString(),
                subscriptionIds = purchaseInfo.subscriptionIds,
                validTill = purchaseInfo.validTill)
    }

    /**
     * A null list returns null and an empty list returns an empty one. Each media's id is reused
     * for its UIAdditionalMediaResources, and subtitles and audios are copied into new mutable
     * lists, so edits to them leave the DTO lists untouched.
     */
    fun mapMedias(medias: List<VodMediaDto>?): List<UiMediaData>? = medias?.map {
        UiMediaData(id = it.id,
                mediaResources = mapMediaResourceData(it.mediaResources),
                trailerResources = mapMediaResourceData(it.trailerResources),
                uiAdditionalMediaResources = UIAdditionalMediaResources(id = it.id,
                        is3d = it.is3d,
                        purchaseInfo = mapPurchaseInfo(it.purchaseInfo),
                        quality = it.quality.toString(),
                        subtitles = it.subtitles.toMutableList(),
                        audios = it.audios.toMutableList()))
    }
}
