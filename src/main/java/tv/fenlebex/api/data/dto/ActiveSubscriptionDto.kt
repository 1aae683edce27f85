package tv.fenlebex.api.data.dto

import tv.fenlebex.api.data.remote.rest.api.serialization.SubscriptionStatus

/**
 * A subscription that is currently active.
 */
class ActiveSubscriptionDto(
    val id: String,
    val availableFrom: Long,
    val availableTo: Long,
    val status: SubscriptionStatus,
    val subscriptionId: String
)
