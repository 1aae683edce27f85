/*
 * Reads reminders as DTOs and clears one by program id; it declares no insert of its own beyond
 * what BaseUpsertAdapter provides.
 */
package tv.fenlebex.api.data.local.database.dao

import tv.fenlebex.ReminderEntity
import tv.fenlebex.api.data.dto.ReminderDto

abstract class ReminderDao : BaseUpsertAdapter<ReminderEntity>() {

    abstract fun getReminders(): List<ReminderDto>

    abstract fun getReminderByProgramId(programId: String): ReminderDto?

    abstract fun clearReminder(programId: String)
}
