/*
 * Room type converter that stores ChannelCategoryType as its constant name and reads it back; null
 * maps to null in both directions.
 */
package tv.fenlebex

import androidx.room.TypeConverter

import tv.fenlebex.api.data.remote.rest.api.serialization.ChannelCategoryType

class ChannelCategoryTypeConverter {

    @TypeConverter
    fun toString(channelCategoryType: ChannelCategoryType?): String? =
        channelCategoryType?.name

    /**
     * A stored name that matches no constant, for example after a constant is renamed, makes
     * valueOf throw IllegalArgumentException.
     */
    @TypeConverter
    fun fromString(channelCategoryType: String?): ChannelCategoryType? =
        channelCategoryType?.let { ChannelCategoryType.valueOf(it) }

}
