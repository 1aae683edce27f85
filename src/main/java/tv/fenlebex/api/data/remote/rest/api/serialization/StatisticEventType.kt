/*
 * Statistic event kinds, each written and read as a numeric string instead of its constant name.
 * Gson matches these strings exactly, so the order of the constants does not affect the wire
 * value.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName

enum class StatisticEventType {
    @SerializedName("101")
    CURRENTLY_WATCHED_LIVE_TV,
    @SerializedName("1")
    LIVE_TV_WATCHED,
    @SerializedName("18")
    TA_WATCHED_ON_VOD,
    @SerializedName("7")
    VOD_BOOKMARK_CREATED,
    @SerializedName("14")
    VOD_TRAILER_WATCHED,
    @SerializedName("2")
    VOD_WATCHED,
    @SerializedName("404")
    DEFAULT_STAT_EVENT
}
