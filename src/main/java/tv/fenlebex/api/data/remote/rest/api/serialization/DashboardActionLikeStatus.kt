/*
 * Like state of a dashboard action, with none meaning neither like nor dislike; the JSON names are
 * lowercase.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName

enum class DashboardActionLikeStatus {
    @SerializedName("like") LIKE,
    @SerializedName("dislike") DISLIKE,
    @SerializedName("none") NONE,
}
