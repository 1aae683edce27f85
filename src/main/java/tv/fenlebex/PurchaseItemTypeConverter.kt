/*
 * Maps PurchaseItemType to its name and back, passing null through; an unknown name makes valueOf
 * throw IllegalArgumentException.
 */
package tv.fenlebex

import tv.fenlebex.api.data.remote.rest.api.serialization.PurchaseItemType

class PurchaseItemTypeConverter {

    fun toName(value: PurchaseItemType?): String? {
        return value?.name
    }

    fun fromName(value: String?): PurchaseItemType? {
        return value?.let { PurchaseItemType.valueOf(it) }
    }
}
