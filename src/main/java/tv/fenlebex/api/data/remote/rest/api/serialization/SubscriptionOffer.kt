/*
 * Gson-mapped subscription offer listing several RentalOffer prices, unlike PriceOffer, which
 * holds one.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

/**
 * pz1 is only an import alias for Gson's SerializedName.
 */
class SubscriptionOffer(
    @pz1("subscriptionId")
    val subscriptionId: String?,
    @pz1("offerVersion")
    val offerVersion: String?,
    @pz1("priceList")
    val priceList: ArrayList<RentalOffer>,
    @pz1("clientPurchaseEnabled")
    val clientPurchaseEnabled:Boolean
)
