/*
 * Commands a command payload can carry; their JSON names are lowercase and hyphenated, like
 * live-channel-change.
 */
package tv.fenlebex.api.data.remote.messaging.messages

import com.google.gson.annotations.SerializedName

enum class CommandType {
    @SerializedName("live-channel-change") LIVE_CHANNEL_CHANGE,
    @SerializedName("vod-movie-playout") VOD_MOVIE_PLAYOUT,
    @SerializedName("recording-playout") RECORDING_PLAYOUT,
}
