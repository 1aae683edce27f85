/*
 * Plain holder of one user's series recording settings for a channel.
 */
package tv.fenlebex

class SeriesRecording(
    val seriesOriginUid: String,
    val channelId: String,
    val title: String?,
    val windowSize: Int,
    val userId: String,
    val recordingEnabled: Boolean
)
