/*
 * Contract for reading and storing TV program data. Programs can be looked up by channel, time or
 * program id, in plain ProgramDto or detailed ProgramDetailedDto form. Downloaded ProgramItem
 * lists are stored with their uids and an update time, and single items can be converted. Every
 * lookup returns a nullable result.
 */
package tv.fenlebex

import java.time.ZonedDateTime
import tv.fenlebex.api.data.dto.ProgramDetailedDto
import tv.fenlebex.api.data.dto.ProgramDto
import tv.fenlebex.api.data.remote.rest.api.serialization.ProgramItem

interface ProgramRepository {

    /**
     * The range start is a String while the end is a ZonedDateTime, so callers pass the two ends
     * in different forms.
     */
    fun getProgramsForChannels(
        channelIds: List<String>,
        from: String,
        to: ZonedDateTime
    ): List<ProgramDto>?

    fun getDetailedProgramsForChannels(
        channelIds: List<String>,
        from: String,
        to: ZonedDateTime
    ): List<ProgramDetailedDto>?

    fun getNextProgram(channelId: String, userId: String, timestamp: Long): ProgramDto?

    fun getCurrentProgram(channelId: String, userId: String, timestamp: Long): ProgramDto?
    fun getProgramAt(channelId: String, userId: String, time: ZonedDateTime): ProgramDto?
    fun getProgramsForChannel(channelId: String, userId: String, beforeTime: ZonedDateTime): List<ProgramDto>?
    fun getDetailedProgram(programId: String, userId: String): ProgramDetailedDto?
    fun getProgram(programId: String, userId: String): ProgramDto?
    fun storePrograms(
        programs: List<ProgramItem>,
        uids: List<String>,
        updateTime: ZonedDateTime
    )

    /**
     * Both converters take the parental-control flag from the caller rather than working it out
     * from the item.
     */
    fun toProgramDto(program: ProgramItem, underParentalControl: Boolean): ProgramDto
    fun toDetailedProgram(program: ProgramItem, underParentalControl: Boolean): ProgramDetailedDto
}
