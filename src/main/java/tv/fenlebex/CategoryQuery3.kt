/*
 * Assembles a category query string from an optional content filter, an optional category id and a
 * content count that is substituted into a shared query fragment. The Builder collects values
 * through chained setters, and build() renders them once into the immutable
 * vodForCategoryQueryString.
 */
package tv.fenlebex

class CategoryQuery3 private constructor(val vodForCategoryQueryString: String) {
    companion object {
        private const val DEFAULT_CONTENT_COUNT = 1000
    }

    class Builder {
        private var categoryId: String? = null
        private var contentFilter: ContentFilter? = null
        /**
         * Stays 0 unless setContentCount is called; only a null argument to that setter yields the
         * 1000 default.
         */
        private var contentCount = 0

        fun setCategoryId(categoryId: String) = apply { this.categoryId = categoryId }
        fun setContentCount(contentCount: Int?) = apply { this.contentCount = contentCount ?: DEFAULT_CONTENT_COUNT }
        fun setContentFilter(contentFilter: ContentFilter) = apply { this.contentFilter = contentFilter }

        private fun buildCategoryTag(): String {
            val filters = buildFilterClause()
            // With filter f, id 42 and count 5 this gives {category(f,id:"42"){fragment}}, where
            // every %COUNT% in the fragment becomes 5.
            return "{category$filters{${formatCountPlaceholder()}}}"
        }

        private val contentFragment: String
            get() = ContentQueryFragment.fragment

        private fun buildFilterClause(): String {
            val filters = StringBuilder("(")
            if (contentFilter != null) {
                filters.append(contentFilter!!.contentFilter)
            }

            categoryId?.let { categoryIdString -> if (categoryIdString.isNotEmpty()) {
                // A length above 1 means something follows the opening parenthesis, so the comma
                // is added only when a non-empty filter precedes the id. An empty id is skipped
                // entirely.
                if (filters.length > 1) {
                    filters.append(",")
                }
                filters.append("id:\"$categoryIdString\"")
            }}
            filters.append(")")
            return filters.toString()
        }

        private fun formatCountPlaceholder(): String {
            return contentFragment.replace("%COUNT%", contentCount.toString())
        }

        fun build() = CategoryQuery3(buildCategoryTag())
    }
}
