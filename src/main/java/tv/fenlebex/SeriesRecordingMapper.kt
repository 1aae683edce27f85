package tv.fenlebex

import tv.fenlebex.api.data.dto.SeriesRecordingDto
import tv.fenlebex.api.data.remote.rest.api.serialization.RecordingSeries

/**
 * Only deserializeEntity converts. The other overrides always throw IllegalStateException.
 */
public class SeriesRecordingMapper : AbstractEntityMapper<SeriesRecordingDto, SeriesRecording, RecordingSeries>() {

    override fun deserialize(serialized: RecordingSeries, vararg args: String): SeriesRecordingDto {
        throw IllegalStateException("Method not implemented")
    }

    override fun toEntity(pojo: SeriesRecordingDto, vararg args: String): SeriesRecording {
        throw IllegalStateException("Method not implemented")
    }

    override fun toPojo(entity: SeriesRecording): SeriesRecordingDto {
        throw IllegalStateException("Method not implemented")
    }

    /**
     * The id comes from seriesUid.
     */
    override fun deserializeEntity(serialized: RecordingSeries, vararg args: String): SeriesRecording {
        // title comes from whatever i92.A returns for episodes. When that is null, title is null
        // while the other fields are still copied.
        val episode = serialized.episodes.firstOrNull()
        return SeriesRecording(
            id = serialized.seriesUid,
            channelId = serialized.channelId,
            title = episode?.title,
            windowSizeType = serialized.windowSize,
            userId = serialized.userId,
            isEnabled = serialized.isRecordingEnabled,
        )
    }
}
