package unnamed

import kotlinx.coroutines.withContext
import tv.fenlebex.base.model.UICastMediaData

suspend fun CastMediaController.prepareMediaInfoAndLoadMedia(
        mediaCastData: UICastMediaData
) {
    val mediaInfo = buildMediaInfo(mediaCastData)
    if (mediaInfo != null) {
        // Loading runs on the main dispatcher; a null MediaInfo is only logged and nothing is
        // loaded.
        withContext(coroutineContextProvider.getMainDispatcher()) { loadMedia(mediaInfo) }
    } else {
        Logging.Forest.log("MediaInfo is null")
    }
}
