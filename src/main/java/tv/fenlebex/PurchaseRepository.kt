/*
 * Persists one purchase record per content key in the database, then answers lookups by content id
 * from the same DAO. savePurchases folds each key's products into one PurchaseItem that carries
 * the product ids and a single status chosen by resolvePurchaseStatus. After the insert it sets
 * the given cache key with a null value and expirationDate.
 */
package tv.fenlebex

import javax.inject.Inject

import tv.fenlebex.api.data.dto.ProductDto
import tv.fenlebex.api.data.dto.PurchaseStatus
import tv.fenlebex.api.data.local.cache.ILocalCache
import tv.fenlebex.api.data.local.cache.LocalCacheKey
import tv.fenlebex.api.data.local.database.AppDatabase
import tv.fenlebex.api.data.remote.rest.api.serialization.PurchaseItemType

import timber.log.Timber

class PurchaseRepository
@Inject
constructor(
    private val database: AppDatabase,
    private val localCache: ILocalCache
) : PurchaseCache {
    override fun savePurchases(
        productsMap: Map<String, Set<ProductDto>>,
        purchaseItemType: PurchaseItemType,
        expirationDate: Long,
        localCacheKey: LocalCacheKey
    ) {
        Timber.d("Persisting purchase details for $purchaseItemType products")
        // Save purchases to database
        val purchaseItems: ArrayList<PurchaseItem> = productsMap.entries
            .mapTo(ArrayList(productsMap.size)) { mapEntry ->
                // One status per product id; a later product with the same id replaces the earlier one
                val statusById = mapEntry.value.associate { dto ->
                    dto.id to dto.purchaseStatus
                }
                // Example: key k with products a (PAYABLE) and b (FREE) gives PurchaseItem(k,
                // type, [a, b], FREE). Ids keep their order of first appearance, and an empty
                // product set gives an empty id list.
                PurchaseItem(
                    mapEntry.key,
                    purchaseItemType,
                    statusById.keys.toList(),
                    resolvePurchaseStatus(statusById.values.toSet())
                )
            }
        database.contentPurchaseDao
            .insertContentPurchases(purchaseItems)
        // Runs only after the database write, so the cache entry with expirationDate is not set if
        // insertContentPurchases throws.
        localCache.setValueWithExpiration(localCacheKey, null, "", expirationDate)
    }

    override fun getPurchasedContentIds(contentId: String): List<String> =
        database.contentPurchaseDao.getPurchasedContentIds(contentId)

    // Picks the most favourable status present in the set
    private fun resolvePurchaseStatus(purchaseStatusSet: Set<PurchaseStatus>): PurchaseStatus {
        // The checks run top-down, so the first listed status present wins: {PAYABLE, PRE_ORDER}
        // resolves to PAYABLE. An empty set, or one holding only statuses not named here, falls
        // through to UNAVAILABLE.
        return when {
            PurchaseStatus.FREE in purchaseStatusSet -> PurchaseStatus.FREE
            PurchaseStatus.PURCHASED in purchaseStatusSet -> PurchaseStatus.PURCHASED
            PurchaseStatus.PRE_ORDERED in purchaseStatusSet -> PurchaseStatus.PRE_ORDERED
            PurchaseStatus.PAYABLE in purchaseStatusSet -> PurchaseStatus.PAYABLE
            PurchaseStatus.PRE_ORDER in purchaseStatusSet -> PurchaseStatus.PRE_ORDER
            PurchaseStatus.IN_OTHER_SUBSCRIPTION in purchaseStatusSet -> PurchaseStatus.IN_OTHER_SUBSCRIPTION
            PurchaseStatus.CALL_OPERATOR in purchaseStatusSet -> PurchaseStatus.CALL_OPERATOR
            else -> PurchaseStatus.UNAVAILABLE
        }
    }

    override fun getPurchaseStatus(contentId: String): PurchaseStatus? =
        database.contentPurchaseDao
            .getPurchaseStatus(contentId)
}
