package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

/**
 * Annotated codes are numeric strings declared out of numeric order, so ordinal() is unrelated to
 * the code.
 */
enum class StatisticEventType {
    @pz1("101")
    CURRENTLY_WATCHED_LIVE_TV,
    @pz1("1")
    LIVE_TV_WATCHED,
    @pz1("18")
    TA_WATCHED_ON_VOD,
    @pz1("7")
    VOD_BOOKMARK_CREATED,
    @pz1("14")
    VOD_TRAILER_WATCHED,
    @pz1("2")
    VOD_WATCHED,
    @pz1("404")
    DEFAULT_STAT_EVENT
}
