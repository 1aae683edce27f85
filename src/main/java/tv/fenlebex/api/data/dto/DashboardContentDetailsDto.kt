/*
 * Details of one content item: optional description and quality, lists of directors, cast,
 * writers, audio and subtitles, and a 3D flag.
 */
package tv.fenlebex.api.data.dto

class DashboardContentDetailsDto(
        val description: String?,
        val directors: List<String>,
        val cast: List<String>,
        val writers: List<String>,
        val audios: List<String>,
        val subtitles: List<String>,
        val quality: String?,
        val isThreeD: Boolean
)
