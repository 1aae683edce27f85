/*
 * Links a product to a subscription and an offer version and flags whether the client can buy it,
 * with priceList assigned later.
 */
package tv.fenlebex.api.data.dto

data class ProductPurchaseInfoDto(
    var id: String,
    var productId: String,
    var subscriptionId: String,
    var offerVersion: String,
    var clientPurchaseEnabled: Boolean
) {
    lateinit var priceList: List<PriceItemDto>
}
