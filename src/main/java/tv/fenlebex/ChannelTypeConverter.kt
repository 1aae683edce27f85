/*
 * Lets Room store a ChannelType as its enum name string and read it back.
 */
package tv.fenlebex

import androidx.room.TypeConverter

import tv.fenlebex.api.data.remote.rest.api.serialization.ChannelType

class ChannelTypeConverter {

    @TypeConverter
    fun channelTypeToString(channelType: ChannelType?) = channelType?.name


    @TypeConverter
    fun channelTypeFromString(channelType: String?): ChannelType? {
        // Null stays null; a stored name absent from ChannelType makes valueOf throw
        // IllegalArgumentException.
        return channelType?.let { ChannelType.valueOf(it) }
    }

}
