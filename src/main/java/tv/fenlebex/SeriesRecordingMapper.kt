/*
 * Builds a SeriesRecording entity from a serialized series recording. It copies series uid,
 * channel, window size, user and the enabled flag, and takes the title from an episode.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.SeriesRecordingDto
import tv.fenlebex.api.data.remote.rest.api.serialization.RecordingSeries

public class SeriesRecordingMapper : AbstractEntityMapper<SeriesRecordingDto, SeriesRecording, RecordingSeries>() {

    override fun fromSerialized(serialized: RecordingSeries, vararg args: String): SeriesRecordingDto {
        throw IllegalStateException("Method not implemented")
    }

    override fun toEntityFromPojo(pojo: SeriesRecordingDto, vararg args: String): SeriesRecording {
        throw IllegalStateException("Method not implemented")
    }

    override fun toPojo(entity: SeriesRecording): SeriesRecordingDto {
        throw IllegalStateException("Method not implemented")
    }

    override fun toEntity(serialized: RecordingSeries, vararg args: String): SeriesRecording {
        // Only the first episode is consulted for the title. With an empty episode list,
        // firstOrNull gives null and the entity's title is null.
        val episode = serialized.episodes.firstOrNull()
        return SeriesRecording(
            seriesOriginUid = serialized.seriesUid,
            channelId = serialized.channelId,
            title = episode?.title,
            windowSize = serialized.windowSize,
            userId = serialized.userId,
            recordingEnabled = serialized.recordingEnabled,
        )
    }
}
