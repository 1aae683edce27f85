/*
 * Immutable season record tied to its series by seriesId; every descriptive field is optional and
 * defaults to null.
 */
package tv.fenlebex

import java.util.Date

data class SeasonEntity(
    val id: String,
    val seriesId: String,
    val name: String? = null,
    val seasonNumber: Int? = null,
    val year: Int? = null,
    val releaseDate: Date? = null,
    val genres: List<String>? = null,
    val countries: List<String>? = null
)
