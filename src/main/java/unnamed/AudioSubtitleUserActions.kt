/*
 * Declares what the audio/subtitle picker calls on its presenter: it passes track data with labels
 * for no audio, no subtitles and automatic tracks, picks rows by list position, and saves state;
 * AudioSubtitleContract is an alias.
 */
package unnamed

import android.os.Bundle
import tv.fenlebex.base.model.UiAudioTextRendererWrapper

/** What the audio/subtitle picker asks of its presenter. */
interface AudioSubtitleUserActions {
    fun saveState(outState: Bundle)
    fun setData(uiAudioTextRendererWrapper: UiAudioTextRendererWrapper?, noAudio: String, noSubtitles: String, autoTrack: String)
    fun selectSubtitle(position: Int)
    fun selectAudio(position: Int)
    fun updateTracks(uiAudioTextRendererWrapper: UiAudioTextRendererWrapper?, audios: ArrayList<AudioSubtitlePresenter.AudioSubtitleDataWrapper>?,
                     subtitles: ArrayList<AudioSubtitlePresenter.AudioSubtitleDataWrapper>?)
}

typealias AudioSubtitleContract = AudioSubtitleUserActions
