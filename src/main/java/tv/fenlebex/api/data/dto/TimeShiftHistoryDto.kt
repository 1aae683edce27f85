/*
 * A time-shift history entry: a channel, a program and an integer offset.
 */
package tv.fenlebex.api.data.dto

class TimeShiftHistoryDto(
        val channelId: String,
        val programId: String,
        val offset: Int
)
