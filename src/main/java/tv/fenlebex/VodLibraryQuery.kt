/*
 * Assembles the text of a GraphQL-style vodLibrary query with optional filter arguments. Builder
 * collects a content filter and a category filter, buildArguments renders them inside parentheses,
 * buildQuery appends a fixed selection of nested categories, and build() hands the finished text
 * to the private constructor. The query is fixed at build time, so later Builder changes do not
 * alter a VodLibraryQuery that has already been built.
 */
package tv.fenlebex

/**
 * The constructor is private, so Builder is the only way to create an instance.
 */
class VodLibraryQuery private constructor(val categoriesQueryString: String) {

    class Builder {

        /**
         * Both filters start as null and are optional; calling a with method again replaces the
         * earlier value.
         */
        private var categoryFilter: CategoryFilter? = null
        private var contentFilter: ContentFilter? = null

        /**
         * Returns the same Builder so that calls can be chained.
         */
        fun withCategoryFilter(categoryFilter: CategoryFilter): Builder {
            this.categoryFilter = categoryFilter
            return this
        }

        fun withContentFilter(contentFilter: ContentFilter): Builder {
            this.contentFilter = contentFilter
            return this
        }

        /**
         * Selects categories plus six nested levels of subcategories. Each level has id, title,
         * tag, poster, ageRating, isLeaf and a contentConnection limited to 4 randomized contents,
         * with their poster, their ageRating and both counts; levels below the sixth are not
         * requested.
         */
        private fun buildQuery(): String {
            return StringBuilder("{vodLibrary").append(buildArguments()).append(
                    "{categories { id title tag poster ageRating isLeaf " +
                            "contentConnection(first: 4, randomize: true) {" +
                            "    subCategoriesContentCount" +
                            "    contentCount" +
                            "    contents {" +
                            "       poster" +
                            "        ageRating" +
                            "    }" +
                            " } subcategories { id title tag poster ageRating isLeaf " +
                            "contentConnection(first: 4, randomize: true) {" +
                            "    subCategoriesContentCount" +
                            "    contentCount" +
                            "    contents {" +
                            "       poster" +
                            "        ageRating" +
                            "    }" +
                            " } subcategories { id title tag poster ageRating isLeaf " +
                            "contentConnection(first: 4, randomize: true) {" +
                            "    subCategoriesContentCount" +
                            "    contentCount" +
                            "    contents {" +
                            "       poster" +
                            "        ageRating" +
                            "    }" +
                            " } subcategories { id title tag poster ageRating isLeaf " +
                            "contentConnection(first: 4, randomize: true) {" +
                            "    subCategoriesContentCount" +
                            "    contentCount" +
                            "    contents {" +
                            "       poster" +
                            "        ageRating" +
                            "    }" +
                            " } subcategories { id title tag poster ageRating isLeaf " +
                            "contentConnection(first: 4, randomize: true) {" +
                            "    subCategoriesContentCount" +
                            "    contentCount" +
                            "    contents {" +
                            "       poster" +
                            "        ageRating" +
                            "    }" +
                            " } subcategories { id title tag poster ageRating isLeaf " +
                            "contentConnection(first: 4, randomize: true) {" +
                            "    subCategoriesContentCount" +
                            "    contentCount" +
                            "    contents {" +
                            "       poster" +
                            "        ageRating" +
                            "    }" +
                            " } subcategories { id title tag poster ageRating isLeaf " +
                            "contentConnection(first: 4, randomize: true) {" +
                            "    subCategoriesContentCount" +
                            "    contentCount" +
                            "    contents {" +
                            "       poster" +
                            "        ageRating" +
                            "    }" +
                            " }" +
                            " " +
                            " }" +
                            " }" +
                            " }" +
                            " }" +
                            " }" +
                            " }" +
                            " }}}").toString()
        }

        /**
         * The content filter always comes first, whatever order the with methods were called in.
         * Both values are appended as they are, without escaping.
         */
        private fun buildArguments(): String {
            val builder = StringBuilder("(")

            contentFilter?.let {
                builder.append(it.contentFilter)
            }

            categoryFilter?.let {
                // A length above 1 means the content filter has already written something after
                // the opening parenthesis, so a comma separates the two: content filter a and
                // category filter b give (a,b), and a category filter on its own gives (b).
                if (builder.length > 1) {
                    builder.append(",")
                }
                builder.append(it.filterString)
            }

            return builder.append(")").toString()
        }

        /**
         * Each call rebuilds the string from the current filters, so one Builder can produce
         * several queries.
         */
        fun build(): VodLibraryQuery {
            return VodLibraryQuery(buildQuery())
        }
    }
}
