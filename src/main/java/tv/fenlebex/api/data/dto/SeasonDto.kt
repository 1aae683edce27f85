/*
 * Holds one season of a series, linked to it by seriesId, with an optional promo and episode list.
 */
package tv.fenlebex.api.data.dto

data class SeasonDto(
        val id: String,
        val seriesId: String,
        val name: String?,
        val seasonNumber: Int?,
        val promo: ContentPromoDto?,
        val year: Int?,
        val releaseDate: Long?,
        val genres: List<String>?,
        val countries: List<String>?,
        val episodes: List<EpisodeDto>?
)
