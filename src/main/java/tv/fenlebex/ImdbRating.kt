package tv.fenlebex

import com.google.gson.annotations.SerializedName

/**
 * The names given to SerializedName match the property names, so renaming a property leaves the SerializedName names as
 * they are.
 */
data class ImdbRating(
    @field:SerializedName("rating")
    val rating: Double?,
    @field:SerializedName("totalVotes")
    val totalVotes: Int?
) {
    /**
     * Prints with the prefix "Imdb", not the class name. Missing values print as null, e.g.
     * "Imdb(rating=7.5, totalVotes=null)".
     */
    override fun toString(): String = "Imdb(rating=$rating, totalVotes=$totalVotes)"
}
