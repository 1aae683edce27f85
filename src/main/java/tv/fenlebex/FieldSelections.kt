/*
 * Holds a shared, reassignable block of field names, including nested purchase status, written in
 * GraphQL selection syntax.
 */
package tv.fenlebex

object FieldSelections {
    var selection = "  id\n" +
            "  type\n" +
            "  title\n" +
            "  ageRating\n" +
            "  isFavorite\n" +
            "  isNew\n" +
            "  poster\n" +
            "  background\n" +
            "  purchaseInfo {\n" +
            "    status\n" +
            "  }"
}
