/*
 * Room converter that stores PriceType by enum name. Reading a stored name with no matching
 * constant throws IllegalArgumentException from valueOf.
 */
package tv.fenlebex

import androidx.room.TypeConverter

import tv.fenlebex.api.data.remote.rest.api.serialization.PriceType

class PriceTypeConverter {

    @TypeConverter
    fun toPriceName(type: PriceType?): String? {
        return type?.name
    }

    @TypeConverter
    fun fromPriceName(type: String?): PriceType? {
        return type?.let {
            PriceType.valueOf(it)
        }
    }
}
