/*
 * One stored reminder: program, channel, start time and offset in minutes.
 */
package tv.fenlebex

class ReminderEntity(
        val id: String,
        val programId: String,
        val channelId: String,
        val startTime: Long,
        val offsetInMinutes: Int
)
