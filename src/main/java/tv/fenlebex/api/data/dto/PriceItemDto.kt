/*
 * Describes one price option: amount, symbol, billing type and rental terms, using serialization
 * enums.
 */
package tv.fenlebex.api.data.dto

import tv.fenlebex.api.data.remote.rest.api.serialization.BillingType
import tv.fenlebex.api.data.remote.rest.api.serialization.PriceType
import tv.fenlebex.api.data.remote.rest.api.serialization.RentalPeriodUnit

/**
 * Every field is var and non-null except productPurchaseInfoId; price is Double, unlike PriceDto's
 * Float value.
 */
data class PriceItemDto(
    var priceItemId: String,
    var productPurchaseInfoId: String?,
    var price: Double,
    var priceType: PriceType,
    var symbol: String,
    var billingType: BillingType,
    var rentalPeriodUnit: RentalPeriodUnit,
    var rentalPeriod: Long
)
