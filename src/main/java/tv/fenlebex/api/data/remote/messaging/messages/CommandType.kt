package tv.fenlebex.api.data.remote.messaging.messages

import com.google.gson.annotations.SerializedName as pz1

/**
 * Annotated strings are hyphenated lower case and differ from each constant's name().
 */
enum class CommandType {
    @pz1("live-channel-change") LIVE_CHANNEL_CHANGE,
    @pz1("vod-movie-playout") VOD_MOVIE_PLAYOUT,
    @pz1("recording-playout") RECORDING_PLAYOUT,
}
