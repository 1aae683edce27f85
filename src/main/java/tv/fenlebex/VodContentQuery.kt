/*
 * Builds a GraphQL content query string. The builder collects an optional filter and content id,
 * and build renders them as arguments to content, followed by the selection from FieldSelections.
 * With a private constructor, the builder is the only way to create a query.
 */
package tv.fenlebex

internal class VodContentQuery private constructor(
    val query: String,
) {
    class Builder {
        private var contentId: String? = null

        private var contentFilter: ContentFilter? = null

        private fun buildQuery(): String = StringBuilder("{content")
            .append(buildArguments())
            .append('{')
            .append(FieldSelections.selection)
            .append("}}")
            .toString()

        /**
         * With a filter rendering as F and id 42, this gives (F,id:"42"). Id alone gives
         * (id:"42"). Nothing set, or an empty id, gives ().
         */
        private fun buildArguments() = StringBuilder("(").apply {
            contentFilter?.let {
                append(it.contentFilter)
            }
            contentId?.takeIf { it.isNotEmpty() }?.let { moduleId ->
                if (length > 1) {
                    append(",")
                }
                append("""id:"$moduleId"""")
            }
            append(")")
        }.toString()

        fun build(): VodContentQuery = VodContentQuery(buildQuery())

        /**
         * Setters may be called in any order before build. A repeated call overwrites the earlier
         * value.
         */
        fun setContentFilter(contentFilter: ContentFilter): Builder = apply {
            this.contentFilter = contentFilter
        }

        fun setContentId(contentId: String): Builder = apply {
            this.contentId = contentId
        }
    }
}
