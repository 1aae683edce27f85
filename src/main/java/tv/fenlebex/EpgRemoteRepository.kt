/*
 * Declares remote access to a user's program guide: fetching programs all at once, by date or by
 * id, listing program ids, and adding, checking or removing favorites. Each favorite call reports
 * its outcome as a Boolean.
 */
package tv.fenlebex

import java.time.ZonedDateTime
import tv.fenlebex.api.data.dto.UserDto
import tv.fenlebex.api.data.remote.rest.api.serialization.ProgramItem
import kotlin.Pair

interface EpgRemoteRepository {
    /**
     * Returns Pair<Long, List<ProgramItem>>, the same shape as getAllPrograms.
     */
    fun getProgramsByDate(userDto: UserDto, dateTime: ZonedDateTime): Pair<Long, List<ProgramItem>>
    fun deleteFavoriteProgram(programId: String, user: UserDto): Boolean
    fun isProgramFavorite(programId: String, user: UserDto): Boolean
    fun addProgramToFavorite(programId: String, user: UserDto): Boolean
    fun getProgramIds(user: UserDto): List<String>
    fun getAllPrograms(user: UserDto): Pair<Long, List<ProgramItem>>
    fun getProgram(user: UserDto, programId: String): ProgramItem
}
