/*
 * Keeps subscription products and their purchase infos apart from the active subscriptions, and
 * each set is refreshed by its own delete-then-insert helper. Reads return DTOs by id, as lists,
 * or through properties.
 */
package tv.fenlebex.api.data.local.database.dao

import tv.fenlebex.SubscriptionInfo as ActiveSubscriptionEntity
import tv.fenlebex.SubscriptionProduct as SubscriptionEntity
import tv.fenlebex.RentalOffer as SubscriptionPurchaseInfoEntity
import tv.fenlebex.api.data.dto.ActiveSubscriptionDto
import tv.fenlebex.api.data.dto.SubscriptionDto

interface SubscriptionDao {

    val subscriptionIds: List<String>

    fun getSubscriptionsByIds(subscriptionIdList: List<String>): List<SubscriptionDto>

    fun getSubscriptionDtos(): List<SubscriptionDto>

    /**
     * subscriptions and getSubscriptionDtos both take no arguments and return the same DTO type.
     */
    val subscriptions: List<SubscriptionDto>

    fun getSubscription(subscriptionId: String): SubscriptionDto?

    fun findActiveSubscription(subscriptionId: String): ActiveSubscriptionDto?

    fun getActiveSubscription(activeSubscriptionId: String): ActiveSubscriptionDto?

    fun getActiveSubscriptions(): List<ActiveSubscriptionDto>

    fun insertSubscriptionEntities(entities: List<SubscriptionEntity>)

    fun insertPurchaseInfos(entities: List<SubscriptionPurchaseInfoEntity>)

    fun insertActiveSubscriptions(entities: List<ActiveSubscriptionEntity>)

    fun deleteSubscriptions()

    fun deleteActiveSubscriptions()

    /**
     * Deletes subscriptions, then inserts them before their purchase infos; active subscriptions
     * are not touched, so the two sets refresh independently.
     */
    fun insertSubscriptions(
        subscriptionEntities: List<SubscriptionEntity>,
        purchaseInfoEntities: List<SubscriptionPurchaseInfoEntity>
    ) {
        deleteSubscriptions()
        insertSubscriptionEntities(subscriptionEntities)
        insertPurchaseInfos(purchaseInfoEntities)
    }

    /**
     * Replaces the whole active set; an empty list leaves no active subscriptions.
     */
    fun replaceActiveSubscriptions(activeSubscriptionEntities: List<ActiveSubscriptionEntity>) {
        deleteActiveSubscriptions()
        insertActiveSubscriptions(activeSubscriptionEntities)
    }
}
