/*
 * Declares the reminder operations, keyed by program id: read one reminder, list all reminders,
 * add one and delete one. Reads may be interrupted and writes may fail with IOException. Every
 * operation may fail when no user is logged in or authenticated.
 */
package tv.fenlebex.api.domain.service.reminder

import java.io.IOException

import tv.fenlebex.api.data.dto.ProgramDto
import tv.fenlebex.api.data.dto.ReminderDto
import tv.fenlebex.api.data.exceptions.NoUserAuthenticatedException
import tv.fenlebex.api.data.exceptions.NoUserLoggedInException

interface IReminderService {

	@Throws(InterruptedException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class)
	fun getReminder(
		programId: String,
	): ReminderDto?

	@Throws(InterruptedException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class)
	fun getReminders(
	): List<ReminderDto>

	/**
	 * A null offsetInMinutes is allowed here. What it means is decided by the implementation.
	 */
	@Throws(IOException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class)
	fun addReminder(
		program: ProgramDto,
		offsetInMinutes: Int?,
	): Unit

	@Throws(IOException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class)
	fun deleteReminder(
		programId: String,
	): Unit
}
