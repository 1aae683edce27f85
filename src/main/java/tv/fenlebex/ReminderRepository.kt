/*
 * Reads, adds and deletes reminders for programs on behalf of the current user. Reads declare
 * InterruptedException and writes declare IOException. Both need an authenticated, logged-in user.
 * addReminder takes a ProgramDto and an optional offset in minutes, while lookup and delete use
 * the program id.
 */
package tv.fenlebex

import java.io.IOException
import tv.fenlebex.api.data.dto.ProgramDto
import tv.fenlebex.api.data.dto.ReminderDto
import tv.fenlebex.api.data.exceptions.NoUserAuthenticatedException
import tv.fenlebex.api.data.exceptions.NoUserLoggedInException

interface ReminderRepository {

    @Throws(InterruptedException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class)
    fun getReminder(programId: String): ReminderDto?

    @Throws(IOException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class)
    fun addReminder(program: ProgramDto, offsetInMinutes: Int?)

    @Throws(InterruptedException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class)
    fun getReminders(): List<ReminderDto>

    @Throws(IOException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class)
    fun deleteReminder(programId: String)
}
