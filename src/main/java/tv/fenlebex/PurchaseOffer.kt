/*
 * Holds one purchase offer; unless an id is given, it gets a fresh random UUID string.
 */
package tv.fenlebex

import java.util.UUID

class PurchaseOffer (
    val productId: String,
    val subscriptionId: String?,
    val offerVersion: String?,
    val isClientPurchaseEnabled: Boolean,
    val id: String = UUID.randomUUID().toString()
)
