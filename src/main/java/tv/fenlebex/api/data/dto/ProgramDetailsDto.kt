/*
 * Holds descriptive metadata for a program as an immutable data class compared by value.
 */
package tv.fenlebex.api.data.dto

/**
 * Every field except genres may be null.
 */
data class ProgramDetailsDto(
    val actors: String?,
    val category: String?,
    val subcategory: String?,
    val countries: List<String>?,
    val description: String?,
    val directors: String?,
    val externalUrl: String?,
    val genres: List<String>,
    val originalTitle: String?,
    val rating: String?,
    val shortDescription: String?,
    val year: Int?
)
