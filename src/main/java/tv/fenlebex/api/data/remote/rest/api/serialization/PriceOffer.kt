/*
 * Gson-mapped offer with a purchase-enabled flag, an offer version string and a single RentalOffer
 * price item.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName

class PriceOffer(
    @SerializedName("clientPurchaseEnabled")
    val clientPurchaseEnabled: Boolean,
    @SerializedName("offerVersion")
    val offerVersion: String,
    @SerializedName("priceItem")
    val priceItem: RentalOffer
)
