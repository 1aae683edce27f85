/*
 * Mutable holder for one purchase: three Long timestamps, plus an age rating, type, title and
 * poster link, any of which may be null.
 */
package tv.fenlebex

import tv.fenlebex.api.data.remote.rest.api.serialization.PurchaseItemType

class PurchaseItem4(
        var id: String,
        var purchaseTimestamp: Long,
        var availableFrom: Long,
        var availableTo: Long,
        var ageRating: Int?,
        var type: PurchaseItemType?,
        var title: String?,
        var posterLink: String?)
