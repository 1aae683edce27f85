package tv.fenlebex

import com.google.gson.annotations.SerializedName as pz1

/**
 * The names given to pz1 match the property names, so renaming a property leaves the pz1 names as
 * they are.
 */
data class ImdbRating(
    @field:pz1("rating")
    val rating: Double?,
    @field:pz1("totalVotes")
    val totalVotes: Int?
) {
    /**
     * Prints with the prefix "Imdb", not the class name. Missing values print as null, e.g.
     * "Imdb(rating=7.5, totalVotes=null)".
     */
    override fun toString(): String = "Imdb(rating=$rating, totalVotes=$totalVotes)"
}
