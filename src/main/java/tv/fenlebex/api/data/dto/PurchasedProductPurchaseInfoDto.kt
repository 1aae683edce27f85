/*
 * Holds price, billing and rental-period details for a purchased product.
 */
package tv.fenlebex.api.data.dto

import tv.fenlebex.api.data.remote.rest.api.serialization.BillingType
import tv.fenlebex.api.data.remote.rest.api.serialization.PriceType
import tv.fenlebex.api.data.remote.rest.api.serialization.RentalPeriodUnit

/**
 * This is a plain class, not a data class, so equality compares identity and it has no generated
 * copy.
 */
class PurchasedProductPurchaseInfoDto(
    val subscriptionId: String,
    val price: Double,
    val priceType: PriceType,
    val symbol: String,
    val billingType: BillingType,
    val rentalPeriodUnit: RentalPeriodUnit,
    val rentalPeriod: Long
)
