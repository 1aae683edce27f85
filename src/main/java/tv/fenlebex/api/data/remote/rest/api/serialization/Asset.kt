package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

/**
 * items, purchaseTimestamp, availabilityPeriod and purchaseInfo have no defaults; details is a
 * var, so it can be replaced after construction.
 */
class Asset(
    @pz1("id") val id: String,
    @pz1("ageRating") val ageRating: Int? = null,
    @pz1("type") val type: String,
    @pz1("details") var details: VodDetails? = null,
    @pz1("title") val title: String? = null,
    @pz1("items") val items: ArrayList<TypedId>,
    @pz1("poster") val posterLink: String? = null,
    @pz1("purchaseTimestamp") val purchaseTimestamp: Long,
    @pz1("availabilityPeriod") val availabilityPeriod: TimePeriod,
    @pz1("purchaseInfo") val purchaseInfo: Subscription2
)
