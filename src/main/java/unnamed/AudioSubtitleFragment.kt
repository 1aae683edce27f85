/*
 * Shows the player's audio and subtitle tracks in two lists and passes the user's picks on to a
 * presenter. onActivityCreated builds one adapter per list and then gives the presenter either the
 * renderer data from the arguments (first start) or that data plus the lists saved in the Bundle
 * (restore). The presenter writes back into the lists through showAudios and showSubtitles, and
 * saves its state through saveTracks. Confirmed choices go through onTrackSelected and
 * onDisableTextRendererClicked to the OnTrackClickListener that onAttach takes from the parent
 * fragment.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton

import androidx.recyclerview.widget.RecyclerView

import javax.inject.Inject

import tv.fenlebex.base.model.UiAudioTextRendererData
import tv.fenlebex.base.model.UiAudioTextRendererWrapper
import tv.fenlebex.base.player.OnTrackClickListener
import tv.fenlebex.libs.baseplayer.R

class AudioSubtitleFragment : BaseBlurOverlayFragment(), AudioSubtitleView {

    companion object

    @Inject
    lateinit var presenter: AudioSubtitleUserActions
    /**
     * Holds the subtitle rows; it is first set in onActivityCreated, so showSubtitles or refresh
     * called before then throws on the unset lateinit.
     */
    lateinit var audioSubtitlesAdapterSubtitles: AudioSubtitlesAdapter
    lateinit var audioSubtitlesAdapterAudio: AudioSubtitlesAdapter
    /**
     * Set only when the parent fragment implements OnTrackClickListener; under any other parent,
     * onTrackSelected and onDisableTextRendererClicked throw because this lateinit was never
     * assigned.
     */
    lateinit var onTrackClickListener: OnTrackClickListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_audio_subtitle, container, false)
    }

    /** A reused fragment shown again redraws both lists. */
    fun refresh() {
        audioSubtitlesAdapterAudio.notifyDataSetChanged()
        audioSubtitlesAdapterSubtitles.notifyDataSetChanged()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Keeps this instance across configuration changes, so its fields and injected presenter
        // stay with it instead of a new fragment being built.
        retainInstance = true

        // Both adapters exist before the presenter gets any data below, because showAudios and
        // showSubtitles write straight into them.
        audioSubtitlesAdapterSubtitles = AudioSubtitlesAdapter(requireContext(), themeHelper)
        audioSubtitlesAdapterAudio = AudioSubtitlesAdapter(requireContext(), themeHelper)

        view?.findViewById<RecyclerView>(R.id.recyclerViewAudio)?.apply {
            adapter = audioSubtitlesAdapterAudio
        }

        view?.findViewById<RecyclerView>(R.id.recyclerViewSubtitles)?.apply {
            adapter = audioSubtitlesAdapterSubtitles
        }

        // A null Bundle means a first start, so the presenter builds the lists from the arguments
        // and the three localized labels; otherwise it rebuilds them from what saveTracks stored.
        if (savedInstanceState == null) {
            presenter.setData(
                arguments?.getParcelable<UiAudioTextRendererWrapper>("mobile.fenlebex.ui.player.audiosubtitles.AudioSubtitleFragment.audioTextRenderData"),
                translationManager.localize("subtitle_audio_view_audio_default_title"),
                translationManager.localize("subtitle_audio_view_no_subtitle_title"),
                translationManager.localize("settings_item_auto_audio")
            )
        } else {
            // Either list read back here can be null if saveTracks did not run for this Bundle;
            // updateTracks gets those values unchanged.
            presenter.updateTracks(
                arguments?.getParcelable<UiAudioTextRendererWrapper>("mobile.fenlebex.ui.player.audiosubtitles.AudioSubtitleFragment.audioTextRenderData"),
                savedInstanceState.getParcelableArrayList<AudioSubtitlePresenter.AudioSubtitleDataWrapper>("mobile.fenlebex.ui.player.audiosubtitles.AudioSubtitleFragment.AudioData"),
                savedInstanceState.getParcelableArrayList<AudioSubtitlePresenter.AudioSubtitleDataWrapper>("mobile.fenlebex.ui.player.audiosubtitles.AudioSubtitleFragment.SubtitleData")
            )
        }

        view?.findViewById<ImageButton>(R.id.closeBtn)?.apply {
            setOnClickListener {
                requireActivity().onBackPressed()
            }
        }
        // Each list's touch listener sends only the tapped row's position, so the presenter has to
        // look the row up in its own copy of that list.
        view?.findViewById<RecyclerView>(R.id.recyclerViewAudio)?.apply {
            addOnItemTouchListener(OptionsTouchListener(requireContext(), object : OnItemClickListener {
                override fun onItemClick(view: View?, position: Int) {
                    presenter.selectAudio(position)
                }
            }))
        }
        view?.findViewById<RecyclerView>(R.id.recyclerViewSubtitles)?.apply {
            addOnItemTouchListener(OptionsTouchListener(requireContext(), object : OnItemClickListener {
                override fun onItemClick(view: View?, position: Int) {
                    presenter.selectSubtitle(position)
                }
            }))
        }
    }

    /**
     * These two keys must match the ones read in onActivityCreated, or a restored screen gets null
     * lists.
     */
    override fun saveTracks(outState: Bundle, audios: ArrayList<AudioSubtitlePresenter.AudioSubtitleDataWrapper>,
                               subtitles: ArrayList<AudioSubtitlePresenter.AudioSubtitleDataWrapper>) {
        outState.putParcelableArrayList("mobile.fenlebex.ui.player.audiosubtitles.AudioSubtitleFragment.AudioData", audios)
        outState.putParcelableArrayList("mobile.fenlebex.ui.player.audiosubtitles.AudioSubtitleFragment.SubtitleData", subtitles)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onTrackSelected(uiAudioTextRendererData: UiAudioTextRendererData) {
        onTrackClickListener.onTrackClicked(uiAudioTextRendererData)
    }

    override fun showSubtitles(subtitles: List<AudioSubtitlePresenter.AudioSubtitleDataWrapper>) {
        audioSubtitlesAdapterSubtitles.setItems(subtitles)
    }

    override fun showAudios(audios: List<AudioSubtitlePresenter.AudioSubtitleDataWrapper>) {
        audioSubtitlesAdapterAudio.setItems(audios)
    }

    /**
     * Saving goes through the presenter, which holds the track lists and hands them to saveTracks.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        presenter.saveState(outState)
    }

    override fun onDisableTextRendererClicked() {
        onTrackClickListener.onDisableTextRendererClicked()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        (this.parentFragment as? OnTrackClickListener)?.let {
            this.onTrackClickListener = it
        }
    }
}
