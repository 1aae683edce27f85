/*
 * Converts an audio-and-subtitle language record into the UI model, copying the audio language and
 * then the subtitle language; ChannelInfoProvider applies it inside an RxJava map.
 */
package tv.fenlebex.libs.api.info

import tv.fenlebex.api.data.dto.AudioAndSubtitleLanguageDto
import tv.fenlebex.base.model.UiMediaAudioSubtitle
import io.reactivex.functions.Function

object AudioSubtitleMapper :
    Function<AudioAndSubtitleLanguageDto, UiMediaAudioSubtitle> {
    override fun apply(audioAndSubtitleLanguageDto: AudioAndSubtitleLanguageDto): UiMediaAudioSubtitle {
        return UiMediaAudioSubtitle(
            audioAndSubtitleLanguageDto.audioLanguage,
            audioAndSubtitleLanguageDto.subtitleLanguage
        )
    }
}
