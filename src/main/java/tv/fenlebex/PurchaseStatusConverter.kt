/*
 * Converts PurchaseStatus to and from its constant name, passing null through unchanged; an
 * unknown name makes valueOf throw.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.PurchaseStatus

class PurchaseStatusConverter {
    fun toRawString(status: PurchaseStatus?): String? {
        return status?.name
    }

    fun fromRawString(status: String?): PurchaseStatus? {
        return if (status == null) null else PurchaseStatus.valueOf(status)
    }
}
