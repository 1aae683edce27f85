/*
 * Implements local timeshift storage on top of TimeshiftDao. Reads return the DAO's DTOs
 * unchanged, and saving maps server ChannelLink items to entities through the injected mapper
 * before handing them to the DAO. History writes build a ChannelProgramRequest row.
 * isTimeshiftAvailable combines the program start, its barred flag and the channel's stored
 * expiration, so it answers false until saveTimeshiftInfos has stored info for that channel.
 */
package tv.fenlebex

import java.time.Instant
import java.time.ZoneOffset
import java.time.ZonedDateTime
import javax.inject.Inject
import tv.fenlebex.EntityMapper as Mapper
import tv.fenlebex.api.data.dto.ProgramDto
import tv.fenlebex.api.data.dto.TimeShiftHistoryDto
import tv.fenlebex.api.data.dto.TimeshiftChannelInfoDto
import tv.fenlebex.api.data.local.database.dao.TimeshiftDao
import tv.fenlebex.ChannelLink as TimeshiftChannelInfoEntity
import tv.fenlebex.api.data.remote.rest.api.serialization.ChannelLink

class TimeshiftRepositoryImpl @Inject constructor(
    private val timeshiftDao: TimeshiftDao,
    private val timeshiftMapper: Mapper<TimeshiftChannelInfoDto, TimeshiftChannelInfoEntity, ChannelLink>
) : TimeshiftLocalRepository {

    override fun getTimeshiftChannelInfos(channelIds: List<String>): List<TimeshiftChannelInfoDto> {
        return timeshiftDao.getTimeshiftChannelInfos(channelIds)
    }

    override fun saveTimeshiftInfos(timeshiftInfoList: List<ChannelLink>) {
        // The whole mapped list goes to the DAO in one replaceTimeshiftChannelInfos call.
        val newTimeshiftInfos: List<TimeshiftChannelInfoEntity> = timeshiftMapper.toEntityList(timeshiftInfoList)
        timeshiftDao.replaceTimeshiftChannelInfos(newTimeshiftInfos)
    }

    override fun deleteLastPlayedTimeShiftInfo() {
        timeshiftDao.deleteTimeshiftHistories()
    }

    override fun getTimeshiftChannelInfo(channelId: String): TimeshiftChannelInfoDto? {
        return timeshiftDao.getTimeshiftChannelInfo(channelId)
    }

    override fun getTimeshiftHistory(userId: String, channelId: String): TimeShiftHistoryDto? {
        return timeshiftDao.getTimeshiftHistory(userId, channelId)
    }

    override fun addTimeshiftHistory(userId: String, program: ProgramDto, offset: Int) {
        // ChannelProgramRequest serves as the history row, built from the program's channelId and
        // id plus the given offset and userId.
        val updatedTimeshiftHistory = ChannelProgramRequest(
            channelId = program.channelId,
            programId = program.id,
            offset = offset,
            userId = userId
        )
        timeshiftDao.insertTimeshiftHistory(updatedTimeshiftHistory)
    }

    /**
     * Example: with an expiration of 3600 seconds, a program that started 30 minutes ago starts
     * after now minus one hour, so the result is true. One that started 2 hours ago gives false.
     */
    override fun isTimeshiftAvailable(program: ProgramDto, userId: String): Boolean {
        val now = ZonedDateTime.now()
        // program.start is read as epoch milliseconds at UTC. Since isAfter compares instants, the
        // zone does not affect the checks below.
        val programStart = ZonedDateTime.from(Instant.ofEpochMilli(program.start).atOffset(ZoneOffset.UTC))

        // Rejects programs that have not started yet, including one starting exactly now, and any
        // barred program, before querying the database.
        if (now.isAfter(programStart).not() || program.barred) {
            return false
        }
        // No stored info for the channel means no timeshift.
        val channelInfo: TimeshiftChannelInfoDto = getTimeshiftChannelInfo(channelId = program.channelId) ?: return false

        // The program must have started within the channel's timeshift expiration window
        return programStart.isAfter(now.minusSeconds(channelInfo.expiration.toLong()))
    }
}
