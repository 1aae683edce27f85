/*
 * Shows the video quality options as a list overlay and leaves the logic to the injected
 * presenter. On creation it either restores the list from saved state or asks the presenter to
 * build it from the arguments parcel with localized labels; the presenter replies through
 * onQualityOptions. A tapped row goes to presenter.selectVideoQuality, whose answer arrives in
 * setVideoQuality and is forwarded to the parent fragment's listener. Saving state also goes
 * through the presenter, which writes the list back through showQualityState.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import tv.fenlebex.base.model.UiVideoQualityRendererData
import tv.fenlebex.base.model.UiVideoQualityRendererWrapper
import tv.fenlebex.base.player.OnTrackClickListener
import tv.fenlebex.base.player.OnVideoQualityClickListener
import tv.fenlebex.libs.baseplayer.R
import javax.inject.Inject

class VideoQualityFragment : BaseBlurOverlayFragment(), VideoQualityView {


    companion object

    @Inject lateinit var presenter: VideoQualityContract
    lateinit var videoQualityAdapter: VideoQualityAdapter

    lateinit var onVideoQualityClickListener: OnVideoQualityClickListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is set only when the parent fragment implements it; otherwise it stays
        // uninitialized and setVideoQuality would throw.
        if (parentFragment is OnVideoQualityClickListener) {
            onVideoQualityClickListener = parentFragment as OnVideoQualityClickListener
        }
    }

    override fun onQualityOptions(videoQualities: List<VideoQualityPresenter.VideoQualityDataWrapper?>) {
        videoQualityAdapter.setItems(videoQualities)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_video_quality, container, false)
        return view
    }

    override fun onDismiss() {
        requireActivity().onBackPressed()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        presenter.onSaveInstanceState(outState)
    }

    override fun showQualityState(outState: Bundle, videoQualities: ArrayList<VideoQualityPresenter.VideoQualityDataWrapper>) {
        // This key must match the one read back in onActivityCreated.
        outState.putParcelableArrayList("mobile.fenlebex.ui.player.videoquality.VideoQualityFragment.VideoQualityData", videoQualities)
    }

    override fun setVideoQuality(videoQuality: UiVideoQualityRendererData) {
        onVideoQualityClickListener.onVideoQualityClicked(videoQuality)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The fragment instance is kept across configuration changes, yet the adapter is rebuilt
        // here each time the activity is created.
        retainInstance = true
        videoQualityAdapter = VideoQualityAdapter(requireContext(), themeHelper)

        val recyclerView = view?.findViewById<RecyclerView>(R.id.recyclerViewVideoQuality)
        recyclerView?.adapter = videoQualityAdapter

        // Saved state takes priority over arguments, so a recreated screen shows the saved list
        // instead of rebuilding it.
        if (savedInstanceState != null) {
            val videoQualities = savedInstanceState.getParcelableArrayList<VideoQualityPresenter.VideoQualityDataWrapper>("mobile.fenlebex.ui.player.videoquality.VideoQualityFragment.VideoQualityData")
            presenter.updateVideoQualities(videoQualities)
        } else {
            val videoQualityRendererWrapper = arguments?.getParcelable<UiVideoQualityRendererWrapper>("mobile.fenlebex.ui.player.videoquality.VideoQualityFragment.videoQualityTextRenderData")
            presenter.setVideoQualities(videoQualityRendererWrapper, translationManager.localize("quality_view_no_video_quality"), translationManager.localize("general_auto"))
        }

        val closeBtn = view?.findViewById<ImageButton>(R.id.closeBtn)
        closeBtn?.setOnClickListener {
            requireActivity().onBackPressed()
        }
        // Row taps are reported by position, so the presenter's list order must match the
        // adapter's.
        recyclerView?.addOnItemTouchListener(OptionsTouchListener(requireContext(), object : OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                presenter.selectVideoQuality(position)
            }
        }))
    }

    /** A reused fragment shown again redraws its list. */
    fun refresh() = videoQualityAdapter.notifyDataSetChanged()

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
