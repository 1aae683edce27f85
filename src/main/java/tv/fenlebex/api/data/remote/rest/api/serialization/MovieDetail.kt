/*
 * Holds the descriptive metadata of a movie, with ratings from several sources and lists of genres
 * and languages, as Gson maps it from JSON.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName

/**
 * genres and languages are mutable ArrayList instances and releaseDate is a var, so callers can
 * change a parsed object, and those changes alter equals and hashCode. year is a non-null Int
 * while releaseDate is a free string. imdbVotes is kept as a string rather than a number, so it
 * must be parsed before any arithmetic.
 */
data class MovieDetail(@SerializedName("ageRatingDescription") val ageRatingDescription: String?,
                                @SerializedName("year") val year: Int,
                                @SerializedName("director") val director: String?,
                                @SerializedName("genres") val genres: ArrayList<String>,
                                @SerializedName("actors") val actors: String?,
                                @SerializedName("writer") val writer: String?,
                                @SerializedName("producer") val producer: String?,
                                @SerializedName("description") val description: String?,
                                @SerializedName("awards") val awards: String?,
                                @SerializedName("countries") val countries: String?,
                                @SerializedName("imdbRating") val imdbRating: Float?,
                                @SerializedName("metascore") val metascore: Float?,
                                @SerializedName("rottenTomatoes") val rottenTomatoes: Int?,
                                @SerializedName("imdbId") val imdbId: String?,
                                @SerializedName("imdbVotes") val imdbVotes: String?,
                                @SerializedName("languages") val languages: ArrayList<String>,
                                @SerializedName("releaseDate") var releaseDate: String?)
