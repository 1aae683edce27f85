/*
 * Stores reminders locally through ReminderDao, either from mapped server activations or from a
 * program, and hides reminders whose alert time has passed when reading.
 */
package tv.fenlebex

import java.time.ZonedDateTime
import java.util.UUID

import javax.inject.Inject

import tv.fenlebex.api.data.dto.ProgramDto
import tv.fenlebex.api.data.dto.ReminderDto
import tv.fenlebex.api.data.local.database.dao.ReminderDao
import tv.fenlebex.api.data.remote.rest.api.serialization.ProgramActivation

class ReminderLocalRepositoryImpl @Inject constructor(
    private val reminderDao: ReminderDao,
    private val reminderMapper: EntityMapper<ReminderDto, ReminderEntity, ProgramActivation>
) : ReminderRepository2 {

    override fun saveReminders(reminders: List<ProgramActivation>) {
        reminderDao.upsert(reminderMapper.toEntityList(reminders))
    }

    override fun removeReminder(programId: String) {
        reminderDao.clearReminder(programId)
    }

    override fun getReminders(): List<ReminderDto> {
        // Due reminders are only filtered out of the result; they stay in the DAO until removed.
        return reminderDao.getReminders().filterNot {
            isReminderDue(it.startTime, it.offsetInMinutes)
        }
    }

    override fun getReminder(programId: String): ReminderDto? {
        return reminderDao.getReminderByProgramId(programId)
            ?.takeIf { !isReminderDue(it.startTime, it.offsetInMinutes) }
    }

    override fun addReminder(program: ProgramDto, offset: Int) {
        // Each added reminder gets a new random UUID as its id.
        val reminderId = UUID.randomUUID().toString()

        val reminder = ReminderEntity(
            id = reminderId,
            programId = program.id,
            channelId = program.channelId,
            startTime = program.start,
            offsetInMinutes = offset
        )

        reminderDao.upsert(listOf(reminder))
    }

    // True once the reminder time (start minus offset in minutes) has passed
    private fun isReminderDue(startTime: Long, offset: Int): Boolean {
        // Epoch seconds times 1000 drops the sub-second part, so the comparison works at
        // whole-second precision.
        val currentTimeInMillis = ZonedDateTime.now().toEpochSecond() * 1000

        // Example: a start of 10,000,000 ms with offset 5 gives 10,000,000 - 300,000 = 9,700,000,
        // so the reminder is due from 9,700,001 ms on.
        return currentTimeInMillis > startTime - (offset * 60 * 1000)
    }
}
