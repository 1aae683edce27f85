/*
 * Nullable series, season and episode ids, numbers and titles; as a plain class, its equality is
 * by identity.
 */
package tv.fenlebex.api.data.dto

class SeriesProgramInfoDto(
        val seriesUid: String?,
        val seriesOriginUid: String?,
        val seriesTitle: String?,
        val seasonUid: String?,
        val seasonNumber: Int?,
        val episodeNumber: Int?,
        val episodeUid: String?,
        val episodeTitle: String?
)
