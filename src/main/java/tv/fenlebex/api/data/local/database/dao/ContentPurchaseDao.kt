/*
 * Reads purchased ids and purchase status for a content id and stores purchase entities; it has no
 * delete or replace.
 */
package tv.fenlebex.api.data.local.database.dao

import tv.fenlebex.PurchaseItem as ContentPurchaseEntity
import tv.fenlebex.api.data.dto.PurchaseStatus

interface ContentPurchaseDao {

    fun getPurchasedContentIds(contentId: String): List<String>

    fun getPurchaseStatus(contentId: String): PurchaseStatus?

    fun insertContentPurchases(entities: List<ContentPurchaseEntity>)
}
