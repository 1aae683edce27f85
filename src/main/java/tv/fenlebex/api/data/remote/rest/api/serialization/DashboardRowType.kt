/*
 * Kinds of dashboard row, mapped from hyphenated lowercase JSON names. Multi-word constants
 * replace underscores with hyphens, so MOST_WATCHED_SUBCATEGORY is read from
 * most-watched-subcategory.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName

enum class DashboardRowType {
    @SerializedName("categories") CATEGORIES,
    @SerializedName("custom-content") CUSTOM_CONTENT,
    @SerializedName("for-me") FOR_ME,
    @SerializedName("most-watched-subcategory") MOST_WATCHED_SUBCATEGORY,
    @SerializedName("my-content") MY_CONTENT,
    @SerializedName("search") SEARCH,
    @SerializedName("content") CONTENT,
    @SerializedName("similar") SIMILAR,
}
