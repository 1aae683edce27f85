/*
 * Room converters that store RecordingType as its enum constant name, with null passing through
 * unchanged in both directions.
 */
package tv.fenlebex

import androidx.room.TypeConverter
import tv.fenlebex.api.data.remote.rest.api.serialization.RecordingType

class RecordingTypeConverter {
    @TypeConverter
    fun toName(recordingType: RecordingType?) = recordingType?.name

    /**
     * valueOf throws IllegalArgumentException for a stored name with no matching constant.
     */
    @TypeConverter
    fun fromName(recordingType: String?) = recordingType?.let { RecordingType.valueOf(it) }
}
