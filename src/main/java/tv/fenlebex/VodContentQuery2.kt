package tv.fenlebex

class VodContentQuery2 private constructor(val query: String) {
    // The actual builder class for GraphQl Query object
    class Builder {
        // Holds the contentIds list
        private var contentIds: MutableList<String?>? = null

        // Holds the content filter
        private var contentFilter: ContentFilter? = null

        // Builds a valid GraphQl list for VodContentQuery
        private fun formatList(list: MutableList<String>, key: String?): String {
            // An empty list yields an empty string, so the key is omitted entirely. Otherwise
            // ["\"a\"","\"b\""] with key contentIds: gives contentIds:["a","b"].
            return if (list.isEmpty()) {
                ""
            } else list.joinToString(separator = ",", prefix = "$key[", postfix = "]")
        }

        /**
         * Builds the whole GraphQL query.
         *
         * @return the created String that is used in the graphQl query.
         */
        private fun buildQuery(): String {
            // Shape is {contents(arguments){selection}}. With nothing set, the arguments part is
            // just ().
            return StringBuilder("{contents").append(buildArguments()).append('{').append(FieldSelections.selection).append("}}")
                .toString()
        }

        /**
         * Builds the arguments list for GraphQL query. Arguments could be filters or ID's.
         *
         * @return the arguments that will be used in the query.
         */
        private fun buildArguments(): String {
            val builder = StringBuilder("(")
            val filter = contentFilter
            filter?.also { builder.append(it.contentFilter) }
            val ids = contentIds
            if (ids != null) {
                // Length greater than 1 means a filter was appended after the opening parenthesis,
                // so a separating comma is needed.
                if (builder.length > 1) {
                    builder.append(",")
                }
                val list: MutableList<String> = ArrayList(ids.size)
                for (id in ids) {
                    // Each id is wrapped in double quotes because GraphQL string values must be
                    // quoted.
                    list.add("\"$id\"")
                }
                builder.append(formatList(list, "contentIds:"))
            }
            return builder.append(")").toString()
        }

        /**
         * Creates a VodContentQuery (holder for the query String) from the builder object.
         *
         * @return the created VodContentQuery.
         */
        fun build(): VodContentQuery2 {
            return VodContentQuery2(buildQuery())
        }

        /**
         * Adds a single ContentFilter object to the query.
         *
         * @param contentFilter a filter object created by clients.
         *
         * @return returns default builder instance after setting contentFilter.
         */
        fun setContentFilter(contentFilter: ContentFilter): Builder {
            this.contentFilter = contentFilter
            return this
        }

        /**
         * Adds a list of String ids.
         *
         * @param contentIds a list of string identifiers.
         *
         * @return returns default builder instance after setting contentIds.
         */
        fun setContentIds(contentIds: MutableList<String?>): Builder {
            // Keeps the caller's list reference, so changes made to it before build() appear in
            // the query.
            this.contentIds = contentIds
            return this
        }
    }
}
