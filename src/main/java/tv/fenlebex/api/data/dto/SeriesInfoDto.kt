/*
 * Nullable series, season and episode ids and numbers; as a data class, it compares by value.
 */
package tv.fenlebex.api.data.dto

data class SeriesInfoDto(
        val seriesOriginUid: String?,
        val seasonNumber: Int?,
        val episodeNumber: Int?,
        val seriesUid: String?,
        val seasonUid: String?,
        val episodeUid: String?
)
