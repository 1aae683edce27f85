/*
 * Contract for a local purchase cache. It saves maps of product sets keyed by string, tagged with
 * an item type, expiration time and cache key, and reads back a content's purchase status and
 * purchased content ids.
 */
package tv.fenlebex

import java.util.HashMap

import tv.fenlebex.api.data.dto.ProductDto
import tv.fenlebex.api.data.dto.PurchaseStatus
import tv.fenlebex.api.data.local.cache.LocalCacheKey
import tv.fenlebex.api.data.remote.rest.api.serialization.PurchaseItemType

interface PurchaseCache {

    /**
     * The result is nullable, unlike PurchaseService.getPurchaseStatusForContent, so callers must
     * handle null.
     */
    fun getPurchaseStatus(contentId: String): PurchaseStatus?
    fun savePurchases(productsMap: Map<String, Set<ProductDto>>, purchaseItemType: PurchaseItemType, expirationDate: Long, localCacheKey: LocalCacheKey)
    fun getPurchasedContentIds(contentId: String): List<String>

}
