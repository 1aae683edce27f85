package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

/**
 * NONE is an explicit value, separate from a missing or null status.
 */
enum class DashboardLikeStatus {
    @pz1("like") LIKE,
    @pz1("dislike") DISLIKE,
    @pz1("none") NONE,
}
