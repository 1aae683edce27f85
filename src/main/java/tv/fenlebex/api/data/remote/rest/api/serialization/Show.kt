package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

/**
 * details is var, so it can be replaced after construction; poster may be null.
 */
class Show (
        @pz1("id") val id: String,
        @pz1("title") val title: String,
        @pz1("details") var details: MovieDetail?,
        @pz1("poster") val poster: String?,
        @pz1("ageRating") val ageRating: Int
)
