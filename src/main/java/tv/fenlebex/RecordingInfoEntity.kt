package tv.fenlebex

/**
 * A recording together with its media resources, written to the `recording` and
 * `recording_media_resource` tables.
 */
class RecordingInfoEntity(
    val recording: RecordingInfo,
    val mediaResources: List<RecordingMediaResourceEntity>
)
