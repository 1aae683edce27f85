/*
 * Implements the reminder operations by passing each call, with its arguments unchanged, to the
 * injected ReminderRepository. Nothing is cached, checked or changed, so results and exceptions
 * come straight from the repository. This class only keeps the signatures aligned with the
 * interface.
 */
package tv.fenlebex.api.domain.service.reminder

import java.io.IOException
import javax.inject.Inject

import tv.fenlebex.ReminderRepository
import tv.fenlebex.api.data.dto.ProgramDto
import tv.fenlebex.api.data.dto.ReminderDto
import tv.fenlebex.api.data.exceptions.NoUserAuthenticatedException
import tv.fenlebex.api.data.exceptions.NoUserLoggedInException

internal class ReminderServiceImpl @Inject constructor(
	private val reminderRepository: ReminderRepository,
) : IReminderService {

	@Throws(InterruptedException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class)
	override fun getReminder(programId: String): ReminderDto? {
		// A null result is returned as is. Callers must handle a program that has no reminder.
		return reminderRepository.getReminder(programId)
	}

	@Throws(InterruptedException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class)
	override fun getReminders(): List<ReminderDto> {
		return reminderRepository.getReminders()
	}

	@Throws(IOException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class)
	override fun addReminder(program: ProgramDto, offsetInMinutes: Int?) {
		// The offset is forwarded even when it is null. No default is filled in at this layer.
		reminderRepository.addReminder(program, offsetInMinutes)
	}

	@Throws(IOException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class)
	override fun deleteReminder(programId: String) {
		reminderRepository.deleteReminder(programId)
	}
}
