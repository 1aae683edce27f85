/*
 * Builds a vodLibrary query string from an optional content filter, an optional category filter
 * and a content count. Setters store values on the builder and return it for chaining. build()
 * renders the filter clause and the count clause and wraps them in braces. The builder keeps its
 * state after build(), so it can be reused.
 */
package tv.fenlebex

class VodQuery private constructor(val vodForCategoryTypeQuery: String) {

    class Builder {
        private var categoryFilter: CategoryFilter? = null
        private var contentFilter: ContentFilter? = null
        /**
         * With no count set, 0 is substituted into the count template.
         */
        private var contentCount: Int = 0

        private fun buildQueryString(): String {
            val filterClause = buildFilterClause()
            val countClause = buildCountClause()
            // With content filter "a" and category filter "b", this yields
            // "{vodLibrary(a,b){...}}", where the inner part is the count clause.
            return "{vodLibrary" + filterClause + '{' + countClause + "}}"
        }

        private fun buildFilterClause(): String {
            val filterBuilder: StringBuilder = StringBuilder("(")
            if (contentFilter != null) {
                filterBuilder.append(contentFilter!!.contentFilter)
            }

            if (categoryFilter != null) {
                // A length above 1 means a content filter was already written after "(", so a
                // comma is needed. With no filters the clause is just "()".
                if (filterBuilder.length > 1)
                    filterBuilder.append(",")

                filterBuilder.append(categoryFilter!!.filterString)
            }

            filterBuilder.append(")")
            return filterBuilder.toString()
        }

        private fun buildCountClause(): String {
            // replace substitutes every %COUNT% in the template, not just the first.
            return CategoriesQuery.categoriesQuery.replace(
                "%COUNT%",
                contentCount.toString()
            )
        }

        fun build(): VodQuery {
            return VodQuery(buildQueryString())
        }

        fun setCategoryFilter(categoryFilter: CategoryFilter): Builder {
            this.categoryFilter = categoryFilter
            return this
        }

        fun setContentFilter(contentFilter: ContentFilter): Builder {
            this.contentFilter = contentFilter
            return this
        }

        fun setContentCount(contentCount: Int): Builder {
            this.contentCount = contentCount
            return this
        }
    }
}
