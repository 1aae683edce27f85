/*
 * Room converter that stores BillingType as its enum name; null maps to null, and an unknown
 * stored name makes valueOf throw.
 */
package tv.fenlebex

import androidx.room.TypeConverter
import tv.fenlebex.api.data.remote.rest.api.serialization.BillingType

class BillingTypeConverter {

    @TypeConverter
    fun billingTypeToString(type: BillingType?) = type?.name

    @TypeConverter
    fun stringToBillingType(type: String?) = type?.let { BillingType.valueOf(it) }
}
