/*
 * Holds the player's video-quality choices as a parcelable list of id, title and selected flag,
 * mirrored from a renderer wrapper. setVideoQualities fills both from the player.
 * selectVideoQuality marks one entry in the list and the renderer entry at the same index.
 * updateVideoQualities restores only the list, for example from saved state. Each change is pushed
 * to the view through onQualityOptions.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import javax.inject.Inject
import kotlinx.android.parcel.Parcelize
import tv.fenlebex.base.FragmentScope
import tv.fenlebex.base.model.UiVideoQualityRendererWrapper

@FragmentScope
class VideoQualityPresenter @Inject constructor(
    val view: VideoQualityView,
    val parentPresenter: PlayerControls
) : VideoQualityContract {
    var videoQualityWrapper: UiVideoQualityRendererWrapper? = null
    val videoQualities = mutableListOf<VideoQualityDataWrapper>()

    override fun onSaveInstanceState(outState: Bundle) {
        view.showQualityState(outState, ArrayList(videoQualities))
    }


    /**
     * Relies on the list and the wrapper's renderer data sharing indices, since setVideoQualities
     * builds one from the other in order. Choosing the entry that is already selected returns
     * early, without dismissing the view.
     */
    override fun selectVideoQuality(position: Int) {

        if (videoQualities[position].selected)
            return

        // update videoQualities
        for (videoQuality in videoQualities)
            videoQuality.selected = false

        videoQualities[position].selected = true
        view.onQualityOptions(videoQualities)

        // update videoQualityData
        videoQualityWrapper?.let { rendererWrapper ->

            for (videoQualityRendererData in rendererWrapper.videoQualityRendererData)
                videoQualityRendererData.enabled = false

            val videoQualityRendererData = rendererWrapper.videoQualityRendererData[position]
            videoQualityRendererData.enabled = true
            view.setVideoQuality(videoQualityRendererData)
        }

        view.onDismiss()
    }

    override fun setVideoQualities(
        rendererWrapper: UiVideoQualityRendererWrapper?,
        noVideoQuality: String,
        autoVideoQuality: String
    ) {
        parentPresenter.hideLoading()
        videoQualityWrapper = rendererWrapper
        // Clears the old entries first; a null wrapper leaves the list empty.
        videoQualities.clear()
        // map UiVideoQualityRendererWrapper(VideoQualityRendererData) to VideoQualityDataWrapper
        rendererWrapper?.videoQualityRendererData?.let { videoQualityRendererData ->
            videoQualityRendererData.forEach { UiVideoQualityRendererData ->
                videoQualities.add(
                    VideoQualityDataWrapper(
                        UiVideoQualityRendererData.id,
                        UiVideoQualityRendererData.name,
                        UiVideoQualityRendererData.enabled
                    )
                )
            }
        }

        view.onQualityOptions(videoQualities)
    }

    override fun updateVideoQualities(videoQualities: ArrayList<VideoQualityDataWrapper>?) {
        this.videoQualities.clear()
        videoQualities?.let {
            this.videoQualities.addAll(it)
        }
        view.onQualityOptions(this.videoQualities)
    }

    @Parcelize
    data class VideoQualityDataWrapper(
        val id: String, val title: String, var selected: Boolean
    ) : Parcelable
}
