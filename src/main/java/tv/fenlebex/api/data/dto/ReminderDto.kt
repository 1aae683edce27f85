/*
 * Identifies a reminder by program, channel and start time, plus an offset in minutes.
 */
package tv.fenlebex.api.data.dto

data class ReminderDto(
    val programId:String,
    val channelId:String,
    val startTime:Long,
    val offsetInMinutes: Int,
)
