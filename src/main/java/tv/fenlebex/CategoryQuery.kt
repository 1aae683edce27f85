/*
 * Holds one fixed GraphQL selection that loads the category tree in one request. GraphQL
 * selections cannot recurse, so each level of subcategories is written out explicitly to a fixed
 * depth.
 */
package tv.fenlebex

object CategoryQuery {
    /**
     * The string has no enclosing braces or operation keyword, so it has to be embedded in a
     * larger query. Each of the seven levels (categories plus six nested subcategories) asks for
     * the same fields and a contentConnection capped at 4 randomized contents, so categories below
     * the seventh level are not returned. The closing run first ends the innermost
     * contentConnection and then closes the seven levels. Adding or removing a level therefore
     * means changing both the repeated block and one closing brace.
     */
    const val categoriesQuery = "categories { id title tag poster ageRating isLeaf contentConnection(first: 4, randomize: true) {" +
            "    subCategoriesContentCount" +
            "    contentCount" +
            "    contents {" +
            "       poster" +
            "        ageRating" +
            "    }" +
            " } subcategories { id title tag poster ageRating isLeaf contentConnection(first: 4, randomize: true) {" +
            "    subCategoriesContentCount" +
            "    contentCount" +
            "    contents {" +
            "       poster" +
            "        ageRating" +
            "    }" +
            " } subcategories { id title tag poster ageRating isLeaf contentConnection(first: 4, randomize: true) {" +
            "    subCategoriesContentCount" +
            "    contentCount" +
            "    contents {" +
            "       poster" +
            "        ageRating" +
            "    }" +
            " } subcategories { id title tag poster ageRating isLeaf contentConnection(first: 4, randomize: true) {" +
            "    subCategoriesContentCount" +
            "    contentCount" +
            "    contents {" +
            "       poster" +
            "        ageRating" +
            "    }" +
            " } subcategories { id title tag poster ageRating isLeaf contentConnection(first: 4, randomize: true) {" +
            "    subCategoriesContentCount" +
            "    contentCount" +
            "    contents {" +
            "       poster" +
            "        ageRating" +
            "    }" +
            " } subcategories { id title tag poster ageRating isLeaf contentConnection(first: 4, randomize: true) {" +
            "    subCategoriesContentCount" +
            "    contentCount" +
            "    contents {" +
            "       poster" +
            "        ageRating" +
            "    }" +
            " } subcategories { id title tag poster ageRating isLeaf contentConnection(first: 4, randomize: true) {" +
            "    subCategoriesContentCount" +
            "    contentCount" +
            "    contents {" +
            "       poster" +
            "        ageRating" +
            "    }" +
            " }  } } } } } } }"
}
