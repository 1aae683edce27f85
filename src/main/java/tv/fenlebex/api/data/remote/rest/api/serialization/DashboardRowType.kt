package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

/**
 * Annotated strings are hyphenated lower case, e.g. MOST_WATCHED_SUBCATEGORY as
 * "most-watched-subcategory".
 */
enum class DashboardRowType {
    @pz1("categories") CATEGORIES,
    @pz1("custom-content") CUSTOM_CONTENT,
    @pz1("for-me") FOR_ME,
    @pz1("most-watched-subcategory") MOST_WATCHED_SUBCATEGORY,
    @pz1("my-content") MY_CONTENT,
    @pz1("search") SEARCH,
    @pz1("content") CONTENT,
    @pz1("similar") SIMILAR,
}
