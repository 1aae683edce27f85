/*
 * Gson model of a show. details is a nullable var that can be replaced after parsing, and poster
 * may also be null.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName

class Show (
        @SerializedName("id") val id: String,
        @SerializedName("title") val title: String,
        @SerializedName("details") var details: MovieDetail?,
        @SerializedName("poster") val poster: String?,
        @SerializedName("ageRating") val ageRating: Int
)
