/*
 * Declares subscription queries and purchasing: listing all, active and purchasable subscriptions,
 * looking one up by id, reading purchase status and buying. Every method declares RestApiException
 * plus the no-logged-in and no-authenticated user exceptions. Callers therefore need a logged-in,
 * authenticated user and must handle request failures.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.ActiveSubscriptionDto
import tv.fenlebex.api.data.dto.SubscriptionDto
import tv.fenlebex.api.data.dto.SubscriptionPurchaseStatus
import tv.fenlebex.api.data.exceptions.ClientPurchaseNotAllowedException
import tv.fenlebex.api.data.exceptions.NoUserAuthenticatedException
import tv.fenlebex.api.data.exceptions.NoUserLoggedInException
import tv.fenlebex.api.data.exceptions.RestApiException
import tv.fenlebex.api.data.exceptions.SubscriptionNotFoundException

interface SubscriptionService {
    @Throws(RestApiException::class, NoUserLoggedInException::class, NoUserAuthenticatedException::class)
    fun getSubscriptions(): List<SubscriptionDto>

    @Throws(
        RestApiException::class,
        NoUserLoggedInException::class,
        NoUserAuthenticatedException::class,
        SubscriptionNotFoundException::class
    )
    /**
     * Declares SubscriptionNotFoundException for an unmatched id, which is why its return type is
     * a non-null SubscriptionDto.
     */
    fun getSubscription(subscriptionId: String): SubscriptionDto

    @Throws(RestApiException::class, NoUserLoggedInException::class, NoUserAuthenticatedException::class)
    fun getActiveSubscriptions(): List<ActiveSubscriptionDto>

    /**
     * The return type is nullable and no not-found exception is declared, so callers must handle a
     * null result.
     */
    @Throws(RestApiException::class, NoUserLoggedInException::class, NoUserAuthenticatedException::class)
    fun getActiveSubscription(subscriptionId: String): ActiveSubscriptionDto?

    @Throws(RestApiException::class, NoUserLoggedInException::class, NoUserAuthenticatedException::class)
    fun isSubscriptionActive(subscriptionId: String): Boolean

    @Throws(RestApiException::class, NoUserLoggedInException::class, NoUserAuthenticatedException::class)
    fun getSubscriptionIds(): List<String>

    @Throws(RestApiException::class, NoUserLoggedInException::class, NoUserAuthenticatedException::class)
    fun getSubscriptionsById(subscriptionIdList: List<String>): List<SubscriptionDto>

    @Throws(RestApiException::class, NoUserLoggedInException::class, NoUserAuthenticatedException::class)
    fun getPurchaseStatus(subscription: SubscriptionDto): SubscriptionPurchaseStatus

    @Throws(
        RestApiException::class,
        NoUserLoggedInException::class,
        ClientPurchaseNotAllowedException::class,
        NoUserAuthenticatedException::class,
        SubscriptionNotFoundException::class
    )
    /**
     * Adds ClientPurchaseNotAllowedException and SubscriptionNotFoundException to the usual
     * failures; apart from those exceptions, the Boolean is the only result signal.
     */
    fun purchaseSubscription(subscriptionId: String): Boolean

    @Throws(RestApiException::class, NoUserLoggedInException::class, NoUserAuthenticatedException::class)
    fun getPurchasableSubscriptions(): List<SubscriptionDto>
}
