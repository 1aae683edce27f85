/*
 * Describes one VOD category; subcategories reuse this same type, so a whole category tree nests
 * inside one value.
 */
package tv.fenlebex.api.data.dto

data class VodCategoryDto(
    val id: String,
    val title: String,
    val tag: String?,
    val poster: String?,
    val ageRating: Int,
    val leaf: Boolean,
    val subcategories: List<VodCategoryDto>,
    val contentImages: List<VodContentImageDto>,
    val underParentalControl: Boolean
)
