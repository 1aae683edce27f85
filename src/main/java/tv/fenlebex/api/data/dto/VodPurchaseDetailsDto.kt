/*
 * Bundles purchase info and a price item with media info that may be null.
 */
package tv.fenlebex.api.data.dto

class VodPurchaseDetailsDto(
    val vodPurchaseInfo: VodPurchaseInfoDto,
    val priceItem: PriceItemDto,
    val mediaInfo: MediaInfoDto?
)
