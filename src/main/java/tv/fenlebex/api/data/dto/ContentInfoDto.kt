/*
 * Describes one content item: id, title, optional poster, age rating and parental-control flag.
 */
package tv.fenlebex.api.data.dto

class ContentInfoDto(
        val id: String,
        val title: String,
        val poster: String?,
        val ageRating: Int,
        val underParentalControl: Boolean
)
