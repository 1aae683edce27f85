/*
 * Converts SubscriptionStatus to its enum name for Room storage and back, passing null through; an
 * unknown stored name makes valueOf throw IllegalArgumentException.
 */
package tv.fenlebex

import androidx.room.TypeConverter

import tv.fenlebex.api.data.remote.rest.api.serialization.SubscriptionStatus

class SubscriptionStatusConverter {

    @TypeConverter
    fun subscriptionStatusToString(value: SubscriptionStatus?): String? {
        return value?.name
    }

    @TypeConverter
    fun stringToSubscriptionStatus(value: String?): SubscriptionStatus? {
        return value?.let {
            SubscriptionStatus.valueOf(it)
        }
    }
}
