package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

// writer is read from the "producer" key and producer from the "id" key
data class MovieDetail(@pz1("ageRatingDescription") val ageRatingDescription: String?,
                                @pz1("year") val year: Int,
                                @pz1("director") val director: String?,
                                @pz1("genres") val genres: ArrayList<String>,
                                @pz1("actors") val actors: String?,
                                @pz1("producer") val writer: String?,
                                @pz1("id") val producer: String,
                                @pz1("description") val description: String?,
                                @pz1("awards") val awards: String?,
                                @pz1("countries") val countries: String?,
                                @pz1("imdbRating") val imdbRating: Float?,
                                @pz1("metascore") val metascore: Float?,
                                @pz1("rottenTomatoes") val rottenTomatoes: Int?,
                                @pz1("imdbId") val imdbId: String?,
                                @pz1("imdbVotes") val imdbVotes: String?,
                                @pz1("languages") val languages: ArrayList<String>,
                                @pz1("releaseDate") var releaseDate: String?)
