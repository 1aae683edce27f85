package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

/**
 * Same constants and strings as DashboardLikeStatus, but a separate type, so values are not
 * interchangeable.
 */
enum class DashboardActionLikeStatus {
    @pz1("like") LIKE,
    @pz1("dislike") DISLIKE,
    @pz1("none") NONE,
}
