package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

/**
 * FOR_ME's string "for-me" also appears in DashboardRowType, as a separate type.
 */
enum class DashboardContentType {
    @pz1("movie") MOVIE,
    @pz1("series") SERIES,
    @pz1("show") SHOW,
    @pz1("for-me") FOR_ME,
}
