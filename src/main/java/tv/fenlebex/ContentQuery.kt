package tv.fenlebex

/**
 * Contains graphQL operation and filter information for content.
 *
 * @property queryString holds the query information, correct syntax and operation filter information
 * for graphQL.
 */
class ContentQuery private constructor(val queryString: String) {

    /**
     * Builder class to build a content query.
     */
    class Builder {
        /**
         * @property contentFilter is used to filter specific operation and what the query should
         * return exactly.
         */
        private var contentFilter: ContentFilter? = null
        /**
         * @property contentIds contains the ids that the query should search for.
         */
        private var contentIds: List<String>? = null
        /**
         * @property categoryId contains the category id for the query in case that the query
         * should filter the operation by category id.
         */
        private var categoryId: String? = null

        /**
         * Is used to create syntax-valid a string when ids are present.
         *
         * @param ids is a list of ids that should be appended to the output.
         * @param key references the actual type for that projection.
         * @return a string that represents the key and all the given ids as string.
         * E.g.: given key = contentIds: and list values = ["1","2","3"] -> return value is:
         * 'contentIds:["1","2","3"]'.
         * @see [buildContentFilter]
         */
        private fun formatIds(ids: List<*>, key: String): String {
            // An empty list gives an empty string, not "key[]", so no key is written at all.
            return when {
                ids.isNotEmpty() -> ids.joinToString(separator = ",", prefix = "$key[", postfix = "]")
                else -> ""
            }
        }

        /**
         * Builds the actual query string for graphQL and appends all information depending on
         * which filter is currently active.
         *
         * @return the query string that could be used to do a request to the graphQL API.
         */
        private fun buildQuery(): String {
            // The result has the form {contents(<filter>){<fragment>}} followed by the fragment
            // definitions outside the outer braces. For example, with only categoryId "7" set it
            // starts {contents(categoryId:"7"){.
            val output = StringBuilder("{contents")
                .append(buildContentFilter())
                .append('{')
                .append(GraphQlFragments.fragment)
                .append("}}")
                .append(ContentFragments.contentFieldsFragment)
                .append(MediaFieldsFragment.fragmentText)

            return output.toString()
        }

        /**
         * Is used to create a string that holds the information for the filter that should be applied
         * on the query string.
         *
         * @return the string containing the appended information for the query string.
         */
        private fun buildContentFilter(): String {
            // The buffer starts as "(", so a length above 1 means a filter is already written and
            // the next one needs a comma first. With nothing set the result is "()".
            val output = StringBuilder("(")
            //Filter is set if contentFilter has been set
            contentFilter?.let {
                output.append(it.contentFilter)
            }
            // Copying the mutable property into a local allows the smart cast to non-null below.
            val contentIds = contentIds
            if (contentIds != null) {
                //After one filter we need the separator
                if (output.length > 1) {
                    output.append(",")
                }
                //Add " right and left to the id before adding it to the list
                val formattedContentIds: MutableList<String> = ArrayList(contentIds.size)
                for (id in contentIds) {
                    // Each id is wrapped in double quotes. For example, ["1","2"] becomes
                    // contentIds:["1","2"].
                    formattedContentIds.add("\"$id\"")
                }
                //Call the method above
                output.append(formatIds(formattedContentIds, "contentIds:"))
            }
            val categoryId = categoryId
            // A null or empty category id is left out of the filter.
            if (categoryId != null && categoryId.isNotEmpty()) {
                //After one filter we need the separator
                if (output.length > 1) {
                    output.append(",")
                }
                output.append("categoryId:\"$categoryId\"")
            }
            return output.append(")").toString()
        }

        /**
         * Builds a new content query depending on which settings have been made to this builder.
         *
         * @return a new content query with the built query string.
         */
        fun build(): ContentQuery {
            // The string is rebuilt from the builder's current state on every call, so the builder
            // can be changed and built again.
            return ContentQuery(buildQuery())
        }

        /**
         * Set the content filter to the [contentFilter] that has been set.
         */
        fun setContentFilter(contentFilter: ContentFilter): Builder {
            // Setters return the builder for chaining, and a later call replaces the earlier
            // value.
            this.contentFilter = contentFilter
            return this
        }

        /**
         * Sets the content ids that should be filtered.
         */
        fun setContentIds(contentIds: List<String>): Builder {
            this.contentIds = contentIds
            return this
        }

        /**
         * Sets the category id for the query.
         */
        fun setCategoryId(categoryId: String?): Builder {
            this.categoryId = categoryId
            return this
        }

    }
}
