package unnamed

import tv.fenlebex.base.model.UiVideoQualityRendererWrapper

/** Takes the video qualities the player found, for the quality picker. */
interface PlaybackContent {
    fun setVideoQualities(videoQualities: UiVideoQualityRendererWrapper)
}
