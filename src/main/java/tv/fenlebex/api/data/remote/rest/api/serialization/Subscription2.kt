/*
 * Links a subscription id to its RentalOffer price item; pz1 aliases SerializedName.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

class Subscription2(
    @pz1("subscriptionId") val subscriptionId: String,
    @pz1("priceItem") val priceItem: RentalOffer
)
