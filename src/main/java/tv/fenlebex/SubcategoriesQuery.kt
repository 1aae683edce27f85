/*
 * Holds a GraphQL field selection, not a full operation, for subcategories: each one's details,
 * its content counts, and the poster and age rating of up to four randomized contents.
 */
package tv.fenlebex

object SubcategoriesQuery {
    const val QUERY: String =
        "subcategories { " +
            "id " +
            "title " +
            "tag " +
            "poster " +
            "ageRating " +
            "isLeaf " +
            "contentConnection(first: 4, randomize: true) { " +
            "   subCategoriesContentCount " +
            "   contentCount " +
            "   contents { " +
            "      poster " +
            "       ageRating " +
            "   } " +
            "} " +
            " }"
}
