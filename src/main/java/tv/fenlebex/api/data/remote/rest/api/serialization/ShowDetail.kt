/*
 * Holds the full metadata of a show, from names and artwork to ratings. Its seasons and their
 * episodes are nested below it as SeasonDetail and SeriesEpisode lists. Gson fills it from one
 * JSON object, so the whole tree arrives in a single parse.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName

/**
 * id, originUid and name are the only non-null fields; everything else, lists included, may be
 * null. Unlike MovieDetail, the ratings here are Double, and countries is a list rather than a
 * string. The rotten tomatoes key here is rottenTomatoesMeter, so values moved between the two
 * classes need converting.
 */
data class ShowDetail(@SerializedName("id") val id: String,
                               @SerializedName("originUid") val originUid: String,
                               @SerializedName("name") val name: String,
                               @SerializedName("originalName") val originalName: String?,
                               @SerializedName("shortDescription") val shortDescription: String?,
                               @SerializedName("description") val description: String?,
                               @SerializedName("background") val background: String?,
                               @SerializedName("poster") val poster: String?,
                               @SerializedName("ageRating") val ageRating: Int?,
                               @SerializedName("promo") val promo: Placeholder?,
                               @SerializedName("year") val year: Int?,
                               @SerializedName("releaseDate") val releaseDate: String?,
                               @SerializedName("director") val director: String?,
                               @SerializedName("genres") val genres: List<String>?,
                               @SerializedName("actors") val actors: String?,
                               @SerializedName("writer") val writer: String?,
                               @SerializedName("producer") val producer: String?,
                               @SerializedName("languages") val languages: List<String>?,
                               @SerializedName("awards") val awards: String?,
                               @SerializedName("countries") val countries: List<String>?,
                               @SerializedName("imdbRating") val imdbRating: Double?,
                               @SerializedName("imdbId") val imdbId: String?,
                               @SerializedName("imdbVotes") val imdbVotes: String?,
                               @SerializedName("metascore") val metascore: Double?,
                               @SerializedName("rottenTomatoesMeter") val rottenTomatoesMeter: Double?,
                               @SerializedName("seasons") val seasons: List<SeasonDetail>?)
