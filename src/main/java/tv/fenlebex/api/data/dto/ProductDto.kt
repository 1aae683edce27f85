/*
 * Carries one product: its type, age rating, optional title and poster, and its purchase and
 * consumption windows as Long pairs.
 */
package tv.fenlebex.api.data.dto

import tv.fenlebex.api.data.remote.rest.api.serialization.PurchaseItemType

data class ProductDto(
    var id: String,
    var ageRating: Int,
    var type: PurchaseItemType,
    var title: String?,
    var posterLink: String?,
    var purchasePeriodFrom: Long,
    var purchasePeriodTo: Long,
    var consumptionPeriodFrom: Long,
    var consumptionPeriodTo: Long
) {

    /**
     * These body fields stay out of equals, hashCode and copy, and reading one before it is
     * assigned throws.
     */
    lateinit var purchaseStatus: PurchaseStatus
    lateinit var purchaseInfo: List<ProductPurchaseInfoDto>
    lateinit var purchaseItems: List<ProductPurchaseItemDto>

}
