/*
 * Declares reminder storage: reading all reminders or one by program id, bulk saving from
 * ProgramActivation items, adding one with an offset, and removing one.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.ProgramDto
import tv.fenlebex.api.data.dto.ReminderDto
import tv.fenlebex.api.data.remote.rest.api.serialization.ProgramActivation

interface ReminderRepository2 {

    fun getReminders(): List<ReminderDto>

    fun getReminder(programId: String): ReminderDto?

    fun saveReminders(reminders: List<ProgramActivation>)

    fun addReminder(program: ProgramDto, offset: Int)

    fun removeReminder(programId: String)
}
