package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

/**
 * Rental length is rentalPeriodValue counted in the unit named by rentalPeriodUnit.
 */
class RentalOffer(
        @pz1("id") val id: String,
        @pz1("price") val price: Price,
        @pz1("billingType") val billingType: BillingType,
        @pz1("rentalPeriodUnit") val rentalPeriodUnit: RentalPeriodUnit,
        @pz1("rentalPeriodValue") val rentalPeriodValue: Long
)
