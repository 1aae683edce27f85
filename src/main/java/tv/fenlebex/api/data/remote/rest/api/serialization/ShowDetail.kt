package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

/**
 * Credits differ in shape: actors, writer and producer are single strings, while genres, languages
 * and countries are lists. Ratings are nullable Doubles, but imdbVotes is a string. seasons nests
 * SeasonDetail objects and is null rather than empty when missing.
 */
data class ShowDetail(@pz1("id") val id: String,
                               @pz1("originUid") val originUid: String,
                               @pz1("name") val name: String,
                               @pz1("originalName") val originalName: String?,
                               @pz1("shortDescription") val shortDescription: String?,
                               @pz1("description") val description: String?,
                               @pz1("background") val background: String?,
                               @pz1("poster") val poster: String?,
                               @pz1("ageRating") val ageRating: Int?,
                               @pz1("promo") val promo: Placeholder?,
                               @pz1("year") val year: Int?,
                               @pz1("releaseDate") val releaseDate: String?,
                               @pz1("director") val director: String?,
                               @pz1("genres") val genres: List<String>?,
                               @pz1("actors") val actors: String?,
                               @pz1("writer") val writer: String?,
                               @pz1("producer") val producer: String?,
                               @pz1("languages") val languages: List<String>?,
                               @pz1("awards") val awards: String?,
                               @pz1("countries") val countries: List<String>?,
                               @pz1("imdbRating") val imdbRating: Double?,
                               @pz1("imdbId") val imdbId: String?,
                               @pz1("imdbVotes") val imdbVotes: String?,
                               @pz1("metascore") val metascore: Double?,
                               @pz1("rottenTomatoesMeter") val rottenTomatoesMeter: Double?,
                               @pz1("seasons") val seasons: List<SeasonDetail>?)
