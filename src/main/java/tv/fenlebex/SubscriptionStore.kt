/*
 * Declares storage for subscription packages and active subscriptions, with lookups by id and a
 * check of whether a subscription is active.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.ActiveSubscriptionDto
import tv.fenlebex.api.data.dto.SubscriptionDto
import tv.fenlebex.api.data.remote.rest.api.serialization.Subscription
import tv.fenlebex.api.data.remote.rest.api.serialization.SubscriptionPackage

public interface SubscriptionStore {
    public fun getSubscriptionIds(): List<String>

    /**
     * Looks up several ids in one call. getSubscription covers a single id and may return null.
     */
    public fun getSubscriptionsByIds(subscriptionIdList: List<String>): List<SubscriptionDto>

    /**
     * validityInMillis is a duration in milliseconds given with the stored packages. How it is
     * applied is up to the implementation.
     */
    public fun storeSubscriptions(subscriptions: List<SubscriptionPackage>, validityInMillis: Long)

    public fun getStoredSubscriptions(): List<SubscriptionDto>

    public fun storeActiveSubscriptions(activeSubscriptions: List<Subscription>)

    public fun getActiveSubscription(activeSubscriptionId: String): ActiveSubscriptionDto?

    public fun getActiveSubscriptions(): List<ActiveSubscriptionDto>

    public fun getSubscription(subscriptionId: String): SubscriptionDto?

    public fun getSubscriptions(): List<SubscriptionDto>

    public fun isSubscriptionActive(subscriptionId: String): Boolean
}
