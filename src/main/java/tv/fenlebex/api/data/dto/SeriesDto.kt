/*
 * Describes one series with text, credit and rating fields, and holds its seasons.
 */
package tv.fenlebex.api.data.dto

import java.util.Date

/**
 * All fields are mutable; only id and originId are non-null.
 */
data class SeriesDto(
        var id: String,
        var originId: String,
        var name: String?,
        var originalName: String?,
        var shortDescription: String?,
        var description: String?,
        var background: String?,
        var poster: String?,
        var ageRating: Int?,
        var year: Int?,
        var releaseDate: Date?,
        var director: String?,
        var genres: List<String>?,
        var actors: String?,
        var writer: String?,
        var producer: String?,
        var languages: List<String>?,
        var awards: String?,
        var countries: List<String>?,
        var imdbRating: Double?,
        var imdbId: String?,
        var imdbVotes: String?,
        var metascore: Double?,
        var rottenTomatoesMeter: Double?) {
    /**
     * Body properties like this and seasons are left out of the data class's equals, hashCode,
     * toString and copy; both start null.
     */
    var promo: ContentPromoDto? = null
    var seasons: List<SeasonDto>? = null
}
