/*
 * Lets Room store SubscriptionType as its enum name. Nulls pass through, and an unknown stored
 * name makes valueOf throw IllegalArgumentException.
 */
package tv.fenlebex

import androidx.room.TypeConverter
import tv.fenlebex.api.data.remote.rest.api.serialization.SubscriptionType

class SubscriptionTypeConverter {
    @TypeConverter
    fun toName(type: SubscriptionType?): String? = type?.name

    @TypeConverter
    fun fromName(type: String?): SubscriptionType? = type?.let { SubscriptionType.valueOf(it) }
}
