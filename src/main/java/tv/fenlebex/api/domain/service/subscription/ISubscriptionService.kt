/*
 * Declares read-only subscription queries: a single subscription or all of them, the user's active
 * subscriptions, and whether one subscription is active. Each query fails by exception on API or
 * login problems.
 */
package tv.fenlebex.api.domain.service.subscription

import tv.fenlebex.api.data.dto.ActiveSubscriptionDto
import tv.fenlebex.api.data.dto.SubscriptionDto
import tv.fenlebex.api.data.exceptions.NoUserAuthenticatedException
import tv.fenlebex.api.data.exceptions.NoUserLoggedInException
import tv.fenlebex.api.data.exceptions.RestApiException
import tv.fenlebex.api.data.exceptions.SubscriptionNotFoundException

interface ISubscriptionService {
    /**
     * The result is nullable and, unlike getSubscription, this method does not list
     * SubscriptionNotFoundException, so callers must handle null.
     */
    @Throws(RestApiException::class, NoUserLoggedInException::class, NoUserAuthenticatedException::class)
    fun getActiveSubscription(subscriptionId: String): ActiveSubscriptionDto?
    @Throws(RestApiException::class, NoUserLoggedInException::class, NoUserAuthenticatedException::class)
    fun getActiveSubscriptions(): List<ActiveSubscriptionDto>
    /**
     * Callers handle both a null result and SubscriptionNotFoundException, because this signature
     * allows either one.
     */
    @Throws(RestApiException::class, NoUserLoggedInException::class, NoUserAuthenticatedException::class, SubscriptionNotFoundException::class)
    fun getSubscription(subscriptionId: String): SubscriptionDto?
    @Throws(RestApiException::class, NoUserLoggedInException::class, NoUserAuthenticatedException::class)
    fun getSubscriptions(): List<SubscriptionDto>
    @Throws(RestApiException::class, NoUserLoggedInException::class, NoUserAuthenticatedException::class)
    fun isSubscriptionActive(subscriptionId: String): Boolean
}
