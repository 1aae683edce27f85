/*
 * Actions a dashboard item can offer, mapped from lowercase, hyphenated JSON names. Several
 * constants come in opposite pairs, favorite and unfavorite, like and dislike; under Gson, a name
 * outside this set reads as null.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName

enum class DashboardActionType {
    @SerializedName("play") PLAY,
    @SerializedName("resume-play") RESUME_PLAY,
    @SerializedName("watch") WATCH,
    @SerializedName("buy") BUY,
    @SerializedName("details") DETAILS,
    @SerializedName("adopt-recording") ADOPT_RECORDING,
    @SerializedName("delete-recording") DELETE_RECORDING,
    @SerializedName("favorite") FAVORITE,
    @SerializedName("unfavorite") UNFAVORITE,
    @SerializedName("like") LIKE,
    @SerializedName("dislike") DISLIKE,
    @SerializedName("similar") SIMILAR,
    @SerializedName("next") NEXT,
}
