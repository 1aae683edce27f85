/*
 * Keeps subscription packages, their purchase offers and the user's active subscriptions in the
 * local database, and marks the matching cache keys when new data is stored. Reads go straight to
 * the DAO. Both store methods map REST objects to entities with the injected mappers and write
 * them through the DAO. Only then do they touch the local cache, so a DAO failure leaves the cache
 * key unchanged.
 */
package tv.fenlebex

import javax.inject.Inject
import tv.fenlebex.api.data.dto.ActiveSubscriptionDto
import tv.fenlebex.api.data.dto.SubscriptionDto
import tv.fenlebex.api.data.dto.SubscriptionPurchaseInfoDto
import tv.fenlebex.api.data.local.cache.ILocalCache
import tv.fenlebex.api.data.local.cache.LocalCacheKey
import tv.fenlebex.api.data.local.database.dao.SubscriptionDao
import tv.fenlebex.api.data.remote.rest.api.serialization.Subscription
import tv.fenlebex.api.data.remote.rest.api.serialization.SubscriptionPackage
import tv.fenlebex.api.data.remote.rest.api.serialization.PriceOffer
import unnamed.Logging

class SubscriptionRepositoryImpl @Inject constructor(
    private val subscriptionMapper: EntityMapper<SubscriptionDto, SubscriptionProduct, SubscriptionPackage>,
    private val activeSubscriptionMapper: EntityMapper<ActiveSubscriptionDto, SubscriptionInfo, Subscription>,
    private val subscriptionPurchaseInfoMapper: EntityMapper<SubscriptionPurchaseInfoDto, RentalOffer, PriceOffer>,
    private val subscriptionDao: SubscriptionDao,
    private val localCache: ILocalCache
) : SubscriptionStore {

    override fun getSubscriptionsByIds(subscriptionIdList: List<String>): List<SubscriptionDto> {
        return subscriptionDao.getSubscriptionsByIds(subscriptionIdList)
    }

    override fun getStoredSubscriptions(): List<SubscriptionDto> {
        return subscriptionDao.getSubscriptionDtos()
    }

    override fun getActiveSubscription(activeSubscriptionId: String): ActiveSubscriptionDto? {
        return subscriptionDao.getActiveSubscription(activeSubscriptionId)
    }

    override fun getActiveSubscriptions(): List<ActiveSubscriptionDto> {
        return subscriptionDao.getActiveSubscriptions()
    }

    override fun getSubscription(subscriptionId: String): SubscriptionDto? {
        return subscriptionDao.getSubscription(subscriptionId)
    }

    override fun getSubscriptions(): List<SubscriptionDto> {
        return subscriptionDao.subscriptions
    }

    /**
     * A subscription counts as active when the DAO finds a row for the id; no further check, such
     * as expiry, is made here.
     */
    override fun isSubscriptionActive(subscriptionId: String): Boolean {
        return subscriptionDao.findActiveSubscription(subscriptionId) != null
    }

    override fun getSubscriptionIds(): List<String> {
        return subscriptionDao.subscriptionIds
    }

    override fun storeActiveSubscriptions(activeSubscriptions: List<Subscription>) {
        Logging.log("Persisting active")

        // The whole mapped list goes to one replace call, and an empty input list still reaches
        // the DAO.
        subscriptionDao.replaceActiveSubscriptions(
            activeSubscriptionMapper.toEntityList(activeSubscriptions)
        )
        // This key is written after the replace and without an expiration, unlike the
        // subscriptions key below.
        localCache.setValue(
            LocalCacheKey.USER_ACTIVE_SUBSCRIPTIONS,
            null,
            ""
        )
    }

    override fun storeSubscriptions(
        subscriptions: List<SubscriptionPackage>,
        validityInMillis: Long
    ) {
        Logging.log("Persisting subscriptions")

        val subscriptionEntities = mutableListOf<SubscriptionProduct>()
        val subscriptionDetailEntities = mutableListOf<RentalOffer>()
        // Both lists grow in step, so entry i of each comes from the same package. The package id
        // goes to the offer mapper as its extra argument, which links the offer to its package.
        subscriptions.forEach {
            subscriptionEntities.add(
                subscriptionMapper.toEntity(it)
            )
            subscriptionDetailEntities.add(
                subscriptionPurchaseInfoMapper.toEntity(it.purchaseInfo, it.id)
            )
        }
        subscriptionDao.insertSubscriptions(subscriptionEntities, subscriptionDetailEntities)

        // validityInMillis, chosen by the caller, sets how long this key stays valid; it is
        // written only after the insert returns.
        localCache.setValueWithExpiration(
            LocalCacheKey.SUBSCRIPTIONS,
            null,
            "",
            validityInMillis
        )
    }
}
