/*
 * Serves subscription queries from a local store and first refreshes that store from the remote
 * API when the cache marks the data as missing or stale. There are two tiers of data. The
 * catalogue is reloaded when the SUBSCRIPTIONS cache entry is absent or flagged expired. The
 * user's active subscriptions are reloaded when the USER_ACTIVE_SUBSCRIPTIONS entry is absent, and
 * loading them checks the catalogue first. Each public query resolves the logged-in user, runs the
 * matching ensure step, and then reads the store; purchase and status decisions are built on those
 * queries.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.ActiveSubscriptionDto
import tv.fenlebex.api.data.dto.SubscriptionDto
import tv.fenlebex.api.data.dto.SubscriptionPurchaseInfoDto
import tv.fenlebex.api.data.dto.SubscriptionPurchaseStatus
import tv.fenlebex.api.data.dto.UserDto
import tv.fenlebex.api.data.exceptions.ClientPurchaseNotAllowedException
import tv.fenlebex.api.data.exceptions.NoUserAuthenticatedException
import tv.fenlebex.api.data.exceptions.NoUserLoggedInException
import tv.fenlebex.api.data.exceptions.RestApiException
import tv.fenlebex.api.data.exceptions.SubscriptionAlreadyPurchased
import tv.fenlebex.api.data.exceptions.SubscriptionNotFoundException
import tv.fenlebex.api.data.local.cache.ILocalCache
import tv.fenlebex.api.data.local.cache.LocalCacheKey
import tv.fenlebex.api.data.remote.rest.api.serialization.SubscriptionPackage
import tv.fenlebex.api.data.remote.rest.api.serialization.SubscriptionStatus
import unnamed.IconEntry
import javax.inject.Inject

/**
 * localCache is consulted only for freshness checks; the subscription data itself is read from and
 * written to subscriptionLocalRepository.
 */
class SubscriptionManager @Inject constructor(
    private val subscriptionLocalRepository: SubscriptionStore,
    private val subscriptionRemoteRepository: SubscriptionApi,
    private val userLocalRepository: UserLocalRepository,
    private val localCache: ILocalCache
) : SubscriptionService {
    /**
     * The remote fetch is evaluated before storeActiveSubscriptions runs, so a RestApiException
     * from the fetch leaves the stored active subscriptions untouched.
     */
    @Throws(RestApiException::class)
    private fun refreshActiveSubscriptions(user: UserDto) {
        subscriptionLocalRepository.storeActiveSubscriptions(
            subscriptionRemoteRepository.getSubscriptions(user.id, user.regionId)
        )
    }

    /**
     * Fetches the offer tiers for the user's region and stores the package list together with the
     * value from the pair's first element.
     */
    @Throws(RestApiException::class)
    private fun refreshSubscriptions(user: UserDto) {
        // The validity is cast to Number before toLong(), so a null value throws.
        val f: IconEntry<Int, List<SubscriptionPackage>> = subscriptionRemoteRepository.getOfferTiers(user.regionId)
        // The Int is widened to Long for the store call; for example, a first element of 3600 is
        // stored as 3600L.
        subscriptionLocalRepository.storeSubscriptions(
            f.second,
            (f.first as Number).toLong()
        )
    }

    /**
     * The user is resolved before the ensure step because a catalogue refresh needs the user's
     * region id.
     */
    @Throws(RestApiException::class, NoUserLoggedInException::class, NoUserAuthenticatedException::class)
    override fun getSubscriptionsById(subscriptionIdList: List<String>): List<SubscriptionDto> {
        val user = userLocalRepository.getCurrentLoggedInUser()
        ensureSubscriptionsLoaded(user)
        return subscriptionLocalRepository.getSubscriptionsByIds(subscriptionIdList)
    }

    @Throws(RestApiException::class, NoUserLoggedInException::class, NoUserAuthenticatedException::class)
    override fun getPurchasableSubscriptions(): List<SubscriptionDto> {
        val user = userLocalRepository.getCurrentLoggedInUser()
        ensureSubscriptionsLoaded(user)
        return subscriptionLocalRepository.getStoredSubscriptions()
    }

    /**
     * Returns null when the store holds no active entry for the id. The catalogue may also be
     * refreshed, because ensureActiveSubscriptionsLoaded checks it first.
     */
    @Throws(RestApiException::class, NoUserLoggedInException::class, NoUserAuthenticatedException::class)
    override fun getActiveSubscription(subscriptionId: String): ActiveSubscriptionDto? {
        val user = userLocalRepository.getCurrentLoggedInUser()
        ensureActiveSubscriptionsLoaded(user)
        return subscriptionLocalRepository.getActiveSubscription(subscriptionId)
    }

    @Throws(RestApiException::class, NoUserLoggedInException::class, NoUserAuthenticatedException::class)
    override fun getActiveSubscriptions(): List<ActiveSubscriptionDto> {
        val user = userLocalRepository.getCurrentLoggedInUser()
        ensureActiveSubscriptionsLoaded(user)
        return subscriptionLocalRepository.getActiveSubscriptions()
    }

    /**
     * Unlike the list queries, an unknown id here becomes SubscriptionNotFoundException instead of
     * null or an empty result.
     */
    @Throws(
        RestApiException::class,
        NoUserLoggedInException::class,
        NoUserAuthenticatedException::class,
        SubscriptionNotFoundException::class
    )
    override fun getSubscription(subscriptionId: String): SubscriptionDto {
        val user = userLocalRepository.getCurrentLoggedInUser()
        ensureSubscriptionsLoaded(user)
        return subscriptionLocalRepository.getSubscription(subscriptionId)
            ?: throw SubscriptionNotFoundException("Subscription with id: $subscriptionId not found.")
    }

    @Throws(RestApiException::class, NoUserLoggedInException::class, NoUserAuthenticatedException::class)
    override fun getSubscriptions(): List<SubscriptionDto> {
        val user = userLocalRepository.getCurrentLoggedInUser()
        ensureSubscriptionsLoaded(user)
        return subscriptionLocalRepository.getSubscriptions()
    }

    /**
     * This method adds no date check of its own; availableTo is compared against the clock only in
     * getPurchaseStatus.
     */
    @Throws(RestApiException::class, NoUserLoggedInException::class, NoUserAuthenticatedException::class)
    override fun isSubscriptionActive(subscriptionId: String): Boolean {
        val user = userLocalRepository.getCurrentLoggedInUser()
        ensureActiveSubscriptionsLoaded(user)
        return subscriptionLocalRepository.isSubscriptionActive(subscriptionId)
    }

    /**
     * Checks run before the remote call, and each failed check throws its own exception. The
     * subscription must exist, allow client purchase, and not already be active. The remote
     * canChangeSubscription result is returned as is; when it is true, the active list is
     * refetched so later isSubscriptionActive calls reflect the purchase.
     */
    @Throws(
        RestApiException::class,
        NoUserLoggedInException::class,
        ClientPurchaseNotAllowedException::class,
        SubscriptionAlreadyPurchased::class,
        NoUserAuthenticatedException::class,
        SubscriptionNotFoundException::class
    )
    override fun purchaseSubscription(subscriptionId: String): Boolean {
        val subscription = getSubscription(subscriptionId)
        // A subscription without purchaseInfo fails with NullPointerException before any purchase
        // check runs.
        val purchaseInfo: SubscriptionPurchaseInfoDto = subscription.purchaseInfo!!
        if (!purchaseInfo.clientPurchaseEnabled) {
            throw ClientPurchaseNotAllowedException("Subscription is not purchasable on client")
        }

        // The user's id and region id are passed to canChangeSubscription below.
        val user = userLocalRepository.getCurrentLoggedInUser()
        // isSubscriptionActive may itself refetch active subscriptions if their cache entry is
        // missing.
        if (isSubscriptionActive(subscription.id)) {
            throw SubscriptionAlreadyPurchased("Subscription is purchased")
        }

        val remote = subscriptionRemoteRepository
        val id = user.id
        val regionId = user.regionId
        val subscriptionRef = subscription.id
        val purchaseInfo1: SubscriptionPurchaseInfoDto = subscription.purchaseInfo!!
        val canChange =
            remote.canChangeSubscription(id, regionId, subscriptionRef, purchaseInfo1.offerVersion)
        if (canChange) {
            refreshActiveSubscriptions(user)
        }
        return canChange
    }

    /**
     * Only whether the USER_ACTIVE_SUBSCRIPTIONS value exists is checked, not its expiry. In the
     * code here, active subscriptions are refetched only when that entry is missing or after a
     * successful purchase.
     */
    @Throws(RestApiException::class)
    private fun ensureActiveSubscriptionsLoaded(user: UserDto) {
        // The catalogue check runs first, so any active-subscription query can also trigger a
        // catalogue refresh.
        ensureSubscriptionsLoaded(user)
        val value = localCache.getValue(LocalCacheKey.USER_ACTIVE_SUBSCRIPTIONS)
        if (value == null) {
            refreshActiveSubscriptions(user)
        }
    }

    /**
     * Refreshes when the cache returns no pair, or when the pair's second element is true; a
     * present pair with a false flag leaves the store as is.
     */
    @Throws(RestApiException::class)
    private fun ensureSubscriptionsLoaded(user: UserDto) {
        val pair = localCache.getValueAndIsExpiredFlag(LocalCacheKey.SUBSCRIPTIONS, null)
        if (pair == null) {
            refreshSubscriptions(user)
        } else {
            val second = pair.second
            // The flag is cast to Boolean, so a null or non-Boolean second element makes the cast
            // throw instead of being treated as expired.
            if (second as Boolean) {
                refreshSubscriptions(user)
            }
        }
    }

    /**
     * Picks a status from the active entry and the clock. With no active entry, or one whose
     * availableTo has passed, the result is CALL_OPERATOR when client purchase is off,
     * ABLE_TO_SUBSCRIBE inside the subscription period, and otherwise NOT_ABLE_TO_SUBSCRIBE. A
     * still-valid entry gives ACTIVE if it is RECURRING and CANCELED otherwise.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun getPurchaseStatus(subscription: SubscriptionDto): SubscriptionPurchaseStatus {
        val activeSubscription = getActiveSubscription(subscription.id)
        // For example, an active entry with availableTo 1000 checked at time 2000 counts as
        // lapsed, so the purchase branch is taken.
        return if (activeSubscription == null || !isStillValid(activeSubscription)) {
            val purchaseInfo: SubscriptionPurchaseInfoDto = subscription.purchaseInfo!!
            if (!purchaseInfo.clientPurchaseEnabled) {
                SubscriptionPurchaseStatus.CALL_OPERATOR
            } else if (isWithinPurchasePeriod(
                    subscription,
                    System.currentTimeMillis()
                )
            ) {
                SubscriptionPurchaseStatus.ABLE_TO_SUBSCRIBE
            } else {
                SubscriptionPurchaseStatus.NOT_ABLE_TO_SUBSCRIBE
            }
        } else if (activeSubscription.status === SubscriptionStatus.RECURRING) {
            SubscriptionPurchaseStatus.ACTIVE
        } else {
            SubscriptionPurchaseStatus.CANCELED
        }
    }

    /**
     * Both bounds are inclusive: with a period of 100 to 200, now values of 100 and 200 pass and
     * 201 fails.
     */
    private fun isWithinPurchasePeriod(subscription: SubscriptionDto, now: Long): Boolean {
        return now >= subscription.subscriptionPeriodFrom && now <= subscription.subscriptionPeriodTo
    }

    /**
     * An availableTo equal to the current time still counts as valid.
     */
    private fun isStillValid(activeSubscription: ActiveSubscriptionDto): Boolean {
        return activeSubscription.availableTo >= System.currentTimeMillis()
    }

    /**
     * Ensures both tiers are loaded so the store is populated before getSubscriptionIds reads it.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun getSubscriptionIds(): List<String> {
        val loggedInUser = userLocalRepository.getCurrentLoggedInUser()
        ensureActiveSubscriptionsLoaded(loggedInUser)
        return subscriptionLocalRepository.getSubscriptionIds()
    }
}
