/*
 * Catalogue details of one subscription: text, two pairs of period bounds, privacy, type and an
 * optional poster, plus purchase info attached afterwards.
 */
package tv.fenlebex.api.data.dto

import tv.fenlebex.api.data.remote.rest.api.serialization.SubscriptionType

class SubscriptionDto(
        val id: String,
        val title: String,
        val description: String,
        val subscriptionPeriodFrom: Long,
        val subscriptionPeriodTo: Long,
        val isPrivate: Boolean,
        val consumptionPeriodFrom: Long,
        val consumptionPeriodTo: Long,
        val type: SubscriptionType,
        val poster: String?) {

    /**
     * Starts as null and is not a constructor value, so callers set it after building the object.
     */
    var purchaseInfo: SubscriptionPurchaseInfoDto? = null

}
