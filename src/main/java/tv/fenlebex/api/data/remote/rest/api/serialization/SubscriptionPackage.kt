package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

/**
 * Represents subscription package.
 */
class SubscriptionPackage(
        @pz1("id") val id: String,
        @pz1("title") val title: String,
        @pz1("tag") val tag: String?,
        @pz1("description") val description: String,
        @pz1("subscriptionPeriod") val subscriptionPeriod: TimePeriod,
        @pz1("isPrivate") val isPrivate: Boolean,
        @pz1("consumptionPeriod") val consumptionPeriod: TimePeriod,
        @pz1("type") val type: SubscriptionType,
        @pz1("poster") val poster: String?,
        @pz1("purchaseInfo") val purchaseInfo: PriceOffer
)
