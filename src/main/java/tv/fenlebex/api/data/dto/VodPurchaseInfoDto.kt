/*
 * Purchase terms for one offer, where the product and price-item ids may be null but the
 * subscription id and offer version are required.
 */
package tv.fenlebex.api.data.dto

class VodPurchaseInfoDto(
    val purchasableOnClient: Boolean,
    val vodPurchaseType: VodPurchaseType,
    val productId: String?,
    val subscriptionId: String,
    val offerVersion: String,
    val priceItemId: String?,
)
