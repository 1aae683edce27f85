package tv.fenlebex.api.data.local.database.dao

import tv.fenlebex.ActiveSubscriptionEntity
import tv.fenlebex.SubscriptionEntity
import tv.fenlebex.SubscriptionPurchaseInfoEntity
import tv.fenlebex.api.data.dto.ActiveSubscriptionDto
import tv.fenlebex.api.data.dto.SubscriptionDto

/**
 * Subscriptions and active subscriptions are replaced separately, and neither upsert touches the
 * other's table.
 */
internal interface SubscriptionDao {

    fun getSubscriptionIds(): List<String>

    fun getSubscriptions(subscriptionIdList: List<String>): List<SubscriptionDto>

    fun getSubscriptionDtos(): List<SubscriptionDto>

    fun getSubscriptions(): List<SubscriptionDto>

    fun getSubscription(subscriptionId: String): SubscriptionDto?

    fun getActiveSubscriptionForSubscription(subscriptionId: String): ActiveSubscriptionDto?

    fun getActiveSubscription(activeSubscriptionId: String): ActiveSubscriptionDto?

    fun getActiveSubscriptions(): List<ActiveSubscriptionDto>

    fun insertSubscriptions(entities: List<SubscriptionEntity>)

    fun insertPurchaseInfos(entities: List<SubscriptionPurchaseInfoEntity>)

    fun insertActiveSubscriptions(entities: List<ActiveSubscriptionEntity>)

    fun clearSubscriptions()

    fun clearActiveSubscriptions()

    /**
     * Purchase infos are not cleared here before insertion. Subscriptions are cleared first, then
     * subscriptions and infos are inserted in that order.
     */
    fun upsertSubscriptions(
        subscriptionEntities: List<SubscriptionEntity>,
        purchaseInfoEntities: List<SubscriptionPurchaseInfoEntity>
    ) {
        clearSubscriptions()
        insertSubscriptions(subscriptionEntities)
        insertPurchaseInfos(purchaseInfoEntities)
    }

    /**
     * This replaces every active subscription. An empty list leaves none.
     */
    fun upsertActiveSubscriptions(activeSubscriptionEntities: List<ActiveSubscriptionEntity>) {
        clearActiveSubscriptions()
        insertActiveSubscriptions(activeSubscriptionEntities)
    }
}
