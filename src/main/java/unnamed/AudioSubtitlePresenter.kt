/*
 * Turns a renderer wrapper into selectable audio and subtitle lists and shows them. On each pick
 * it updates both the list flags and the wrapper's enabled flags before telling the view. Subtitle
 * entry 0 is a synthetic "no subtitles" row, so subtitle position p maps to text renderer p - 1,
 * while audio positions map one to one.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import javax.inject.Inject
import kotlinx.android.parcel.Parcelize
import tv.fenlebex.base.FragmentScope
import tv.fenlebex.base.model.UiAudioTextRendererData
import tv.fenlebex.base.model.UiAudioTextRendererWrapper

@FragmentScope
class AudioSubtitlePresenter @Inject constructor(
    private val view: AudioSubtitleView,
    private val parentPresenter: PlayerControls
) : AudioSubtitleContract {

    private var wrapper: UiAudioTextRendererWrapper? = null

    private val subtitles: MutableList<AudioSubtitleDataWrapper> = ArrayList()
    private val audios: MutableList<AudioSubtitleDataWrapper> = ArrayList()

    override fun saveState(outState: Bundle) {
        // Passes new ArrayList copies of both lists, which still hold the same entry objects.
        view.saveTracks(outState, ArrayList(audios), ArrayList(subtitles))
    }

    override fun setData(
        uiAudioTextRendererWrapper: UiAudioTextRendererWrapper?, noAudio: String,
        noSubtitles: String, autoTrack: String
    ) {
        parentPresenter.hideLoading()
        wrapper = uiAudioTextRendererWrapper

        wrapper?.audioRendererData?.forEach {
            audios.add(AudioSubtitleDataWrapper(it.id, it.name, it.enabled))
        }

        val textRenderers = wrapper?.textRendererData
        if (textRenderers != null) {
            // "No subtitles" is selected when no subtitle track is enabled
            var noSubSelected =
                textRenderers.isEmpty() || textRenderers.firstOrNull { it.enabled } == null

            // Added before the real tracks so it always sits at index 0, which selectSubtitle
            // treats as disabling subtitles.
            subtitles.add(AudioSubtitleDataWrapper(0, noSubtitles, noSubSelected))
            textRenderers.forEach {
                subtitles.add(AudioSubtitleDataWrapper(it.id, it.name, it.enabled))
            }
        } else {
            // With no text renderer data, the synthetic row is the only entry and it is selected.
            subtitles.add(AudioSubtitleDataWrapper(0, noSubtitles, true))
        }

        view.showAudios(audios)
        view.showSubtitles(subtitles)
    }

    override fun selectSubtitle(position: Int) {
        with(subtitles) {
            // Picking the current entry again does nothing, not even a redraw, and a position
            // outside the list throws IndexOutOfBoundsException.
            if (this[position].selected) {
                return
            }
            forEach { it.selected = false }
            this[position].selected = true
        }
        view.showSubtitles(subtitles)

        // Position 0 is the synthetic row. For example, position 2 disables every text renderer
        // and then enables textRendererData[1].
        if (position == 0) {
            view.onDisableTextRendererClicked()
        } else {
            wrapper?.also { wrapper ->
                wrapper.textRendererData.forEach { it.enabled = false }
                wrapper.textRendererData[position - 1].run {
                    enabled = true
                    view.onTrackSelected(this)
                }
            }
        }
    }

    override fun selectAudio(position: Int) {
        with(audios) {
            if (this[position].selected) {
                return
            }
            forEach { it.selected = false }
            this[position].selected = true
        }
        view.showAudios(audios)

        // Without a wrapper only the list flags change, and the view is not told of any track.
        wrapper?.also { wrapper ->
            wrapper.audioRendererData.forEach { it.enabled = false }
            wrapper.audioRendererData[position].run {
                enabled = true
                view.onTrackSelected(this)
            }
        }
    }

    /**
     * Replaces the wrapper and both lists wholesale, and a null list leaves that list empty.
     */
    override fun updateTracks(uiAudioTextRendererWrapper: UiAudioTextRendererWrapper?, audios: ArrayList<AudioSubtitleDataWrapper>?, subtitles: ArrayList<AudioSubtitleDataWrapper>?) {
        wrapper = uiAudioTextRendererWrapper
        this.audios.clear()
        audios?.also { this.audios.addAll(it) }

        this.subtitles.clear()
        subtitles?.also { this.subtitles.addAll(it) }

        view.showAudios(this.audios)
        view.showSubtitles(this.subtitles)
    }

    /**
     * Parcelable so lists of these can go into a Bundle, and selected is var so each pick flips it
     * in place.
     */
    @Parcelize
    data class AudioSubtitleDataWrapper(val id: Int, val title: String, var selected: Boolean) : Parcelable
}
