/*
 * Like state for dashboard content, using the same three JSON names as the action like status.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName

enum class DashboardLikeStatus {
    @SerializedName("like") LIKE,
    @SerializedName("dislike") DISLIKE,
    @SerializedName("none") NONE,
}
