/*
 * Implements the subscription queries by passing each call and its argument unchanged to the
 * injected SubscriptionService and returning its result as is, including any null or empty list.
 * It adds no caching or exception handling, so every exception from the repository reaches the
 * caller unchanged.
 */
package tv.fenlebex.api.domain.service.subscription

import javax.inject.Inject
import tv.fenlebex.SubscriptionService
import tv.fenlebex.api.data.dto.ActiveSubscriptionDto
import tv.fenlebex.api.data.dto.SubscriptionDto
import tv.fenlebex.api.data.exceptions.NoUserAuthenticatedException
import tv.fenlebex.api.data.exceptions.NoUserLoggedInException
import tv.fenlebex.api.data.exceptions.RestApiException
import tv.fenlebex.api.data.exceptions.SubscriptionNotFoundException

/**
 * The same SubscriptionService type is also injected into StoreServiceImpl for subscription
 * purchases, and whether both classes get one instance depends on the injection bindings.
 */
class SubscriptionServiceImpl @Inject constructor(
    private val subscriptionRepository: SubscriptionService
): ISubscriptionService {
    @Throws(RestApiException::class, NoUserLoggedInException::class, NoUserAuthenticatedException::class)
    override fun getActiveSubscription(subscriptionId: String): ActiveSubscriptionDto? =
        subscriptionRepository.getActiveSubscription(subscriptionId)
    @Throws(RestApiException::class, NoUserLoggedInException::class, NoUserAuthenticatedException::class)
    override fun getActiveSubscriptions(): List<ActiveSubscriptionDto> =
        subscriptionRepository.getActiveSubscriptions()
    @Throws(RestApiException::class, NoUserLoggedInException::class, NoUserAuthenticatedException::class, SubscriptionNotFoundException::class)
    override fun getSubscription(subscriptionId: String): SubscriptionDto? =
        subscriptionRepository.getSubscription(subscriptionId)
    @Throws(RestApiException::class, NoUserLoggedInException::class, NoUserAuthenticatedException::class)
    override fun getSubscriptions(): List<SubscriptionDto> =
        subscriptionRepository.getSubscriptions()
    /**
     * The status is read from the repository on every call, with no local copy that could go
     * stale.
     */
    @Throws(RestApiException::class, NoUserLoggedInException::class, NoUserAuthenticatedException::class)
    override fun isSubscriptionActive(subscriptionId: String): Boolean =
        subscriptionRepository.isSubscriptionActive(subscriptionId)
}
