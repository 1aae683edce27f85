/*
 * Gson-mapped pair of scores, "imdb" and "user", both as non-null Doubles.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName

class Ratings(
    @SerializedName("imdb")
    val imdb: Double,
    @SerializedName("user")
    val user: Double
)
