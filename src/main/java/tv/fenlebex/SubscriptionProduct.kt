/*
 * Holds the fields of one subscription offer. tag and poster may be null, and the period bounds
 * are plain Long values.
 */
package tv.fenlebex

import tv.fenlebex.api.data.remote.rest.api.serialization.SubscriptionType

class SubscriptionProduct(
    val id: String,
    val title: String,
    val tag: String?,
    val description: String,
    val subscriptionPeriodFrom: Long,
    val subscriptionPeriodTo: Long,
    val isPrivate: Boolean,
    val consumptionPeriodFrom: Long,
    val consumptionPeriodTo: Long,
    val type: SubscriptionType,
    val poster: String?,
)
