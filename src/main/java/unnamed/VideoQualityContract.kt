/*
 * Declares what the video quality picker calls on its presenter: saving state, choosing a quality
 * by list position, and supplying or updating the list of qualities.
 */
package unnamed

import android.os.Bundle
import tv.fenlebex.base.model.UiVideoQualityRendererWrapper

/** What the video quality picker asks of its presenter. */
interface VideoQualityContract {
    fun onSaveInstanceState(outState: Bundle)
    fun selectVideoQuality(position: Int)
    fun setVideoQualities(rendererWrapper: UiVideoQualityRendererWrapper?, noVideoQuality: String, autoVideoQuality: String)
    fun updateVideoQualities(videoQualities: ArrayList<VideoQualityPresenter.VideoQualityDataWrapper>?)
}
