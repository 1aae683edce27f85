package unnamed

import android.net.Uri

/**
 * channelUri and tokenizedUrl have no defaults, so every instance must supply them.
 */
data class ContentData(
    val assetId: String = "",
    val domainName: String = "",
    val assetName: String = "",
    val genres: String = "",
    val languages: String = "",
    val contentType: String = "",
    val channelUri: Uri,
    val tokenizedUrl: String
) {
    companion object {
        // Maps a media type to its content category; unknown types give an empty string.
        fun toCategory(mediaType: String): String {
            // Matching is exact and case-sensitive, and RADIO and LIVE_TV share the "live"
            // category.
            return when (mediaType) {
                "TIMESHIFT_RECORDING" -> "catchup"
                "PROGRAM_RECORDING" -> "pvr"
                "RADIO", "LIVE_TV" -> "live"
                "VOD" -> "movie"
                else -> ""
            }
        }
    }
}
