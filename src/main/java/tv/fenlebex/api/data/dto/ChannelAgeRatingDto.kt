/*
 * Pairs a string id with an integer age rating; equality is by reference.
 */
package tv.fenlebex.api.data.dto

class ChannelAgeRatingDto(
    val id: String,
    val ageRating: Int
)
