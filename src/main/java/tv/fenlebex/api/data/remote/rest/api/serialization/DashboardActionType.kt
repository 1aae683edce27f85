package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

/**
 * LIKE and DISLIKE share strings with DashboardLikeStatus but are a different type; hyphenated
 * strings such as "resume-play" differ from constant names.
 */
enum class DashboardActionType {
    @pz1("play") PLAY,
    @pz1("resume-play") RESUME_PLAY,
    @pz1("watch") WATCH,
    @pz1("buy") BUY,
    @pz1("details") DETAILS,
    @pz1("adopt-recording") ADOPT_RECORDING,
    @pz1("delete-recording") DELETE_RECORDING,
    @pz1("favorite") FAVORITE,
    @pz1("unfavorite") UNFAVORITE,
    @pz1("like") LIKE,
    @pz1("dislike") DISLIKE,
    @pz1("similar") SIMILAR,
    @pz1("next") NEXT,
}
