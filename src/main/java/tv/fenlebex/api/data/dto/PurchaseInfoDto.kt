/*
 * Describes a purchase's validity, status, optional price, and related product and subscription
 * ids.
 */
package tv.fenlebex.api.data.dto

data class PurchaseInfoDto(
    val validTill: String,
    val status: PurchaseStatus,
    val priceInfo: PriceInfoDto?,
    val subscriptionIds: List<String>,
    val productIds: List<String>,
    val purchasedProductIds: List<String>,
)
