/*
 * Holds a program's descriptive metadata; apart from the ids, genres is the only field that cannot
 * be null.
 */
package tv.fenlebex

class ProgramInfo2(
    val id: Int,
    val programId: String,
    val actors: String?,
    val category: String?,
    val subcategory: String?,
    val countries: List<String>?,
    val description: String?,
    val directors: String?,
    val externalUrl : String?,
    val genres: List<String>,
    val originalTitle: String?,
    val rating: String?,
    val shortDescription: String?,
    val year: Int?
)
