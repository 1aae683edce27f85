package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

/**
 * Represents product.
 */
data class Product(
        @pz1("id") val id: String,
        @pz1("ageRating") val ageRating: Int? = null,
        @pz1("type") val type: String,
        @pz1("details") private var details: VodDetails? = null,
        @pz1("title") val title: String,
        @pz1("items") val items: ArrayList<TypedId>,
        @pz1("poster") val posterLink: String? = null,
        @pz1("purchasePeriod") val purchasePeriod: TimePeriod,
        @pz1("consumptionPeriod") val consumptionPeriod: TimePeriod,
        @pz1("purchaseInfo") val purchaseInfo: ArrayList<SubscriptionOffer>?
)
