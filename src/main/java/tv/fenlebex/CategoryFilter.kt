/*
 * Builds a filter query string from a list of VOD category types. The private constructor means
 * instances come only from Builder.build, which formats whatever list setVodCategoryTypes last
 * stored.
 */
package tv.fenlebex

import tv.fenlebex.api.data.remote.gql.serialization.VodCategoryType

/**
 * Used to create filter queries
 */
class CategoryFilter private constructor(val filterString: String) {

    class Builder {
        private var vodCategoryTypes: List<VodCategoryType>? = null

        private fun toFilterString(): String {
            // If no list was ever set, the filter string is empty.
            return vodCategoryTypes?.let {
                joinCategories(
                    it, "categoryFilter:"
                )
            }
                ?: ""
        }

        fun setVodCategoryTypes(vodCategoryTypes: List<VodCategoryType>): Builder {
            this.vodCategoryTypes = vodCategoryTypes
            return this
        }

        fun build(): CategoryFilter {
            return CategoryFilter(toFilterString())
        }

        private fun joinCategories(categories: List<*>?, key: String): String {
            // A null or empty list gives "", otherwise elements are joined by their toString, e.g.
            // elements X and Y give "categoryFilter:[X,Y]".
            return if (categories.isNullOrEmpty()) "" else categories.joinToString(
                prefix = "$key[", separator = ",", postfix = "]"
            )
        }
    }
}
