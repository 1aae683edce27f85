package tv.fenlebex.libs.api.info

import tv.fenlebex.api.data.dto.AudioAndSubtitleLanguageDto
import tv.fenlebex.base.model.UiMediaAudioSubtitle
import io.reactivex.functions.Function as h52

/**
 * Copies the audio and subtitle languages unchanged into the UI model.
 */
object AudioSubtitleMapper :
    h52<AudioAndSubtitleLanguageDto, UiMediaAudioSubtitle> {
    override fun apply(audioAndSubtitleLanguageDto: AudioAndSubtitleLanguageDto): UiMediaAudioSubtitle {
        return UiMediaAudioSubtitle(
            audioAndSubtitleLanguageDto.audioLanguage,
            audioAndSubtitleLanguageDto.subtitleLanguage
        )
    }
}
