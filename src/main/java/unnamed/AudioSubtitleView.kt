/*
 * Declares what the presenter drives on the audio/subtitle picker: it shows audio and subtitle
 * rows, reports a chosen track or switched-off subtitles, and writes both track lists into a
 * Bundle when state is saved.
 */
package unnamed

import android.os.Bundle
import tv.fenlebex.base.model.UiAudioTextRendererData

/** The audio/subtitle picker as its presenter drives it. */
interface AudioSubtitleView {
    fun showAudios(audios: List<AudioSubtitlePresenter.AudioSubtitleDataWrapper>)
    fun showSubtitles(subtitles: List<AudioSubtitlePresenter.AudioSubtitleDataWrapper>)
    fun onTrackSelected(uiAudioTextRendererData: UiAudioTextRendererData)
    fun onDisableTextRendererClicked()
    fun saveTracks(outState: Bundle, audios: ArrayList<AudioSubtitlePresenter.AudioSubtitleDataWrapper>,
                   subtitles: ArrayList<AudioSubtitlePresenter.AudioSubtitleDataWrapper>)
}
