/*
 * Dashboard content kinds; FOR_ME is read from the hyphenated JSON name for-me.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName

enum class DashboardContentType {
    @SerializedName("movie") MOVIE,
    @SerializedName("series") SERIES,
    @SerializedName("show") SHOW,
    @SerializedName("for-me") FOR_ME,
}
