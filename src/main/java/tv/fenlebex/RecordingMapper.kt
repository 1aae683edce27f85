/*
 * Maps a serialized Recording into either a RecordingDto through fromSerialized or a RecordingInfo
 * entity through toEntity. Both carry the same nine fields. parentalRating is renamed to ageRating
 * and recordingType becomes type, while everything else is copied by name.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.RecordingDto
import tv.fenlebex.api.data.remote.rest.api.serialization.Recording

class RecordingMapper : AbstractEntityMapper<RecordingDto, RecordingInfo, Recording>() {

    override fun fromSerialized(serialized: Recording, vararg args: String): RecordingDto{
        return RecordingDto(
            id = serialized.id,
            start = serialized.start,
            end = serialized.end,
            programId = serialized.programId,
            channelId = serialized.channelId,
            title = serialized.title,
            ageRating = serialized.parentalRating,
            seriesOriginUid = serialized.seriesOriginUid,
            type = serialized.recordingType)
    }

    override fun toEntityFromPojo(pojo: RecordingDto, vararg args: String): RecordingInfo {
        throw IllegalStateException("Method not implemented")
    }

    /**
     * Keep this field list in step with fromSerialized, since both build the same nine values from
     * the same Recording and both ignore args.
     */
    override fun toEntity(serialized: Recording, vararg args: String): RecordingInfo {
        return RecordingInfo(
            id = serialized.id,
            start = serialized.start,
            end = serialized.end,
            programId = serialized.programId,
            channelId = serialized.channelId,
            title = serialized.title,
            ageRating = serialized.parentalRating,
            seriesOriginUid = serialized.seriesOriginUid,
            type = serialized.recordingType)
    }

    override fun toPojo(entity: RecordingInfo): RecordingDto {
        throw IllegalStateException("Method not implemented")
    }
}
