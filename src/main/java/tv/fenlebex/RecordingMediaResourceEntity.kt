package tv.fenlebex

import tv.fenlebex.api.data.remote.rest.api.serialization.MediaResourceProtocol

/**
 * A row of `recording_media_resource`: one media resource of the recording recordingId. An id of
 * 0 lets the table assign one on insert.
 */
class RecordingMediaResourceEntity(
    val recordingId: String?,
    val src: String?,
    val provider: String?,
    val protocol: MediaResourceProtocol?,
    val location: String?,
    val profiles: String?,
    val capabilities: String?,
    val other: String?,
    val duration: Int,
    val offset: Int,
    val oTag: String?,
    val signOauth: Boolean,
    val id: Long = 0
)
