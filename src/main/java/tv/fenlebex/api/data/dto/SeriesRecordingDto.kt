/*
 * Series recording settings for one channel, with the episodes assigned after construction.
 */
package tv.fenlebex.api.data.dto

data class SeriesRecordingDto(
        val seriesOriginUid: String,
        val channelId: String,
        val title: String?,
        val windowSize: Int,
        val recordingEnabled: Boolean
) {
    /**
     * Reading this before it is assigned throws; it is not part of equals, hashCode or copy.
     */
    lateinit var episodes: List<RecordingDto>
}
