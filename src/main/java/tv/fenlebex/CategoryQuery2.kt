/*
 * Assembles the text of a nested query for one category's subcategories, each with content counts
 * and four randomized contents, and wraps it in an immutable CategoryQuery2. Callers set the
 * optional category id and content filter on a Builder, then call build(), which renders the
 * arguments and the body in one pass.
 */
package tv.fenlebex

/**
 * With a private constructor, Builder is the only way to get an instance, so queryString always
 * comes from buildBody.
 */
class CategoryQuery2 private constructor(val queryString: String) {

    class Builder {

        private var categoryId: String? = null
        private var contentFilter: ContentFilter? = null

        private fun buildBody(): String {
            return "{category" +
                    buildArguments() +
                    "{subcategories { id title tag poster ageRating isLeaf contentConnection(first: 4, randomize: true) {" +
                            "    subCategoriesContentCount" +
                            "    contentCount" +
                            "    contents {" +
                            "       poster" +
                            "        ageRating" +
                            "    }" +
                            " }" +
                            "  }}}"
        }

        /**
         * Writes the filter text verbatim, then a comma only if something already follows the
         * opening parenthesis, then the escaped id. With only an id containing a double quote,
         * that quote is written as backslash-quote inside id:"…". With neither value set, the
         * result is ().
         */
        private fun buildArguments(): String {
            val sb = StringBuilder("(")
            val contentFilter = this.contentFilter
            if (contentFilter != null) {
                sb.append(contentFilter.contentFilter)
            }
            val categoryId = this.categoryId
            if (categoryId != null && categoryId.isNotEmpty()) {
                if (sb.length > 1) {
                    sb.append(",")
                }
                // Escape the id so it stays inside the quoted query argument
                val escapedId = categoryId.replace("\\", "\\\\").replace("\"", "\\\"")
                sb.append("id:\"" + escapedId + "\"")
            }
            sb.append(")")
            return sb.toString()
        }

        fun build(): CategoryQuery2 {
            return CategoryQuery2(buildBody())
        }

        fun setCategoryId(categoryId: String): Builder {
            this.categoryId = categoryId
            return this
        }

        fun setContentFilter(contentFilter: ContentFilter): Builder {
            this.contentFilter = contentFilter
            return this
        }
    }
}
