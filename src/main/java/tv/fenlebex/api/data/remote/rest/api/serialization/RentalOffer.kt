/*
 * Gson model of a rental offer. The rental length is rentalPeriodValue counted in
 * rentalPeriodUnit, so the two must be read together.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName

class RentalOffer(
        @SerializedName("id") val id: String,
        @SerializedName("price") val price: Price,
        @SerializedName("billingType") val billingType: BillingType,
        @SerializedName("rentalPeriodUnit") val rentalPeriodUnit: RentalPeriodUnit,
        @SerializedName("rentalPeriodValue") val rentalPeriodValue: Long
)
