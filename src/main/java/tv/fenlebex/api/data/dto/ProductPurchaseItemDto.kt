/*
 * Ties one purchase item, by id and type, to the product whose id it holds.
 */
package tv.fenlebex.api.data.dto

import tv.fenlebex.api.data.remote.rest.api.serialization.PurchaseItemType

data class ProductPurchaseItemDto(
    var id: String,
    var productId: String,
    var type: PurchaseItemType
)
