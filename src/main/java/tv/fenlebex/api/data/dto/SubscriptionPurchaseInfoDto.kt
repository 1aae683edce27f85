/*
 * Purchase terms of a subscription offer: a price with its symbol, the enum types for price,
 * billing and rental-period unit, a rental period length, an offer version and a flag for whether
 * the client may purchase.
 */
package tv.fenlebex.api.data.dto

import tv.fenlebex.api.data.remote.rest.api.serialization.BillingType
import tv.fenlebex.api.data.remote.rest.api.serialization.PriceType
import tv.fenlebex.api.data.remote.rest.api.serialization.RentalPeriodUnit

class SubscriptionPurchaseInfoDto(
        val clientPurchaseEnabled: Boolean,
        val offerVersion: String,
        val price: Double,
        val priceType: PriceType,
        val symbol: String,
        val billingType: BillingType,
        val rentalPeriodUnit: RentalPeriodUnit,
        val rentalPeriod: Long
)
