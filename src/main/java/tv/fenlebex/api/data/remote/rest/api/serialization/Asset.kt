/*
 * Holds one asset with its purchase data as Gson reads it from JSON by the SerializedName keys;
 * id, type, items, purchase time, availability period and purchase info are declared non-null, the
 * rest nullable.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName

/**
 * The details property is the only var, so it can be replaced after parsing.
 */
class Asset(
    @SerializedName("id") val id: String,
    @SerializedName("ageRating") val ageRating: Int? = null,
    @SerializedName("type") val type: String,
    @SerializedName("details") var details: VodDetails? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("items") val items: ArrayList<TypedId>,
    @SerializedName("poster") val posterLink: String? = null,
    @SerializedName("purchaseTimestamp") val purchaseTimestamp: Long,
    @SerializedName("availabilityPeriod") val availabilityPeriod: TimePeriod,
    @SerializedName("purchaseInfo") val purchaseInfo: Subscription2
)
