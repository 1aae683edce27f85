/*
 * Immutable purchased item: its id, purchase and consumption periods as Long bounds, and an
 * optional age rating, type, title and poster link.
 */
package tv.fenlebex

import tv.fenlebex.api.data.remote.rest.api.serialization.PurchaseItemType

public class PurchaseItem2(
    public val id: String,
    public val purchasePeriodFrom: Long,
    public val purchasePeriodTo: Long,
    public val consumptionPeriodFrom: Long,
    public val consumptionPeriodTo: Long,
    public val ageRating: Int?,
    public val type: PurchaseItemType?,
    public val title: String?,
    public val posterLink: String?,
)
