/*
 * Lists the three command kinds a CommandInvokedMessageDto can carry.
 */
package tv.fenlebex.api.data.dto

enum class CommandType {
    LIVE_CHANNEL_CHANGE,

    VOD_MOVIE_PLAYOUT,

    RECORDING_PLAYOUT
}
