package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

/**
 * This holds a single price item rather than a list. The offerVersion field is non-null here.
 */
class PriceOffer(
    @pz1("clientPurchaseEnabled")
    val clientPurchaseEnabled: Boolean,
    @pz1("offerVersion")
    val offerVersion: String,
    @pz1("priceItem")
    val priceItem: RentalOffer
)
