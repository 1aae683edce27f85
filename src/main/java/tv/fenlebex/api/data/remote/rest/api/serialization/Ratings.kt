package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

/**
 * Both scores are non-null doubles, so a missing score cannot be told apart by nullness.
 */
class Ratings(
    @pz1("imdb")
    val imdb: Double,
    @pz1("user")
    val user: Double
)
