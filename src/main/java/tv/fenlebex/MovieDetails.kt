/*
 * Room entity with the detail fields of one movie, keyed by id. originId is also required, while
 * every other field is optional and defaults to null, so a row can be built from partial data.
 * Room can store the Date and List<String> fields only through registered type converters.
 */
package tv.fenlebex

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity
class MovieDetails(
    @PrimaryKey val id: String,
    val originId: String,
    val name: String? = null,
    val originalName: String? = null,
    val shortDescription: String? = null,
    val description: String? = null,
    val background: String? = null,
    val poster: String? = null,
    val ageRating: Int? = null,
    val year: Int? = null,
    val releaseDate: Date? = null,
    val director: String? = null,
    val genres: List<String>? = null,
    val actors: String? = null,
    val writer: String? = null,
    val producer: String? = null,
    val languages: List<String>? = null,
    val awards: String? = null,
    val countries: List<String>? = null,
    val imdbRating: Double? = null,
    val imdbId: String? = null,
    val imdbVotes: String? = null,
    val metascore: Double? = null,
    val rottenTomatoesMeter: Double? = null
)
