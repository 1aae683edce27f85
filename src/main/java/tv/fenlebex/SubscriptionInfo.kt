/*
 * Holds a subscription entry's ids, availability window bounds and status.
 */
package tv.fenlebex

import tv.fenlebex.api.data.remote.rest.api.serialization.SubscriptionStatus

class SubscriptionInfo (
    val id: String,
    val availableFrom: Long,
    val availableTo: Long,
    val status: SubscriptionStatus,
    val subscriptionId: String,
)
