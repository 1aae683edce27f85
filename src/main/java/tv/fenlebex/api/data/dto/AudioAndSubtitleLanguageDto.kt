package tv.fenlebex.api.data.dto

/**
 * Audio and subtitle language chosen for a channel; either may be unset.
 */
data class AudioAndSubtitleLanguageDto(
    val audioLanguage: String?,
    val subtitleLanguage: String?
)
