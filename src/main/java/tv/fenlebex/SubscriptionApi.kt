/*
 * Subscription operations for a user and region: listing subscriptions, checking whether a change
 * to an offer version is allowed, and fetching offer tiers.
 */
package tv.fenlebex

import tv.fenlebex.api.data.exceptions.RestApiException
import tv.fenlebex.api.data.remote.rest.api.serialization.Subscription
import tv.fenlebex.api.data.remote.rest.api.serialization.SubscriptionPackage

import kotlin.Pair as f82

interface SubscriptionApi {
    @Throws(RestApiException::class)
    fun getSubscriptions(userId: String, regionId: String): List<Subscription>
    @Throws(RestApiException::class)
    fun canChangeSubscription(userId: String, regionId: String, subscriptionId: String, offerVersion: String): Boolean
    /**
     * The result is a kotlin Pair, imported here as f82, of an Int and the list of subscription
     * packages.
     */
    @Throws(RestApiException::class)
    fun getOfferTiers(regionId: String): f82<Int, List<SubscriptionPackage>>
}
