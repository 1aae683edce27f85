/*
 * Builds the text of a content query filter from an optional age rating, a list of media resource
 * protocols and a list of media resource profiles. The Builder collects these values through
 * chained setters, which may be called in any order. build() turns each value that is set into one
 * fragment, joins the fragments with commas and wraps them in a single brace block. Values that
 * are not set, or are empty, produce no fragment, and if nothing is set the result is an empty
 * string.
 */
package tv.fenlebex

import tv.fenlebex.api.data.remote.rest.api.serialization.DeviceType
import tv.fenlebex.api.data.remote.rest.api.serialization.MediaResourceProtocol

/**
 * Content filter that takes care of filtering content by age rating, media resource protocol and media resource profile.
 *
 * Use ContentFilter.Builder() to set desirable properties and get built ContentFilter.
 * Use contentFilter property to get String representation of built filter.
 *
 * Properties that are not set are left out of the filter.
 */
class ContentFilter private constructor(val contentFilter: String) {

    class Builder {
        private var filteringForCategory = false
        /**
         * Zero means no age rating. Only values above zero reach the filter, so a negative rating
         * is also left out.
         */
        private var ageRating = 0
        /**
         * Null until the setter is called. An empty list gives the same result as null, because
         * joinWithKey returns "" for it.
         */
        private var mediaResourceProtocols: List<MediaResourceProtocol>? = null
        private var mediaResourceProfiles: List<DeviceType>? = null

        fun setAgeRating(ageRating: Int): Builder {
            this.ageRating = ageRating
            return this
        }

        fun setMediaResourceProtocols(mediaResourceProtocol: List<MediaResourceProtocol>): Builder {
            this.mediaResourceProtocols = mediaResourceProtocol
            return this
        }

        fun setMediaResourceProfiles(mediaResourceProfile: List<DeviceType>): Builder {
            this.mediaResourceProfiles = mediaResourceProfile
            return this
        }

        /**
         * Only chooses the outer key. true wraps the fragments as "contentFilter:{...}", and false
         * or unset wraps them as "filter:{...}".
         */
        fun setFilteringForCategory(filteringContentForCategory: Boolean): Builder {
            this.filteringForCategory = filteringContentForCategory
            return this
        }

        fun build(): ContentFilter = ContentFilter(buildFilterString())

        private fun buildFilterString(): String {
            val filters = mutableListOf<String>()

            // For example, a rating of 12 with no lists set gives "ageRating:12", so the result is
            // "filter:{ageRating:12}".
            val ageRatingFilter = if (ageRating > 0) "ageRating:$ageRating" else ""
            if (ageRatingFilter.isNotEmpty()) filters.add(ageRatingFilter)

            val protocolFilter = buildProtocolFilter()
            if (protocolFilter.isNotEmpty()) filters.add(protocolFilter)

            val profileFilter = buildProfileFilter()
            if (profileFilter.isNotEmpty()) filters.add(profileFilter)

            // The fragments always appear in the same order: age rating, then protocols, then
            // profiles.
            return if (filters.isNotEmpty()) {
                filters.joinToString(
                    prefix = if (filteringForCategory) "contentFilter:{" else "filter:{",
                    separator = ",",
                    postfix = "}"
                )
            } else {
                ""
            }
        }

        /**
         * Each protocol is written with its toString(). The replace then runs over the whole
         * fragment and turns every occurrence of MPD's enum name into "MPEG_DASH".
         */
        private fun buildProtocolFilter(): String =
            mediaResourceProtocols?.let { joinWithKey(it, "mediaResourceProtocol:") }?.replace(
                MediaResourceProtocol.MPD.name,
                "MPEG_DASH"
            ) ?: ""

        private fun buildProfileFilter(): String =
            mediaResourceProfiles?.let { joinWithKey(it, "mediaResourceProfile:") } ?: ""

        /**
         * For example, two elements a and b with key "k:" give "k:[a,b]", with no spaces between
         * the elements.
         */
        private fun joinWithKey(list: List<Any>, key: String): String =
            if (list.isNotEmpty()) "$key[${list.joinToString(",")}]" else ""
    }
}
