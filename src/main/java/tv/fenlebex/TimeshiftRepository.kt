/*
 * Declares the same timeshift operations as TimeshiftLocalRepository, minus saving channel infos.
 * Its availability check takes only the program and no user id, so an implementation of one
 * interface does not satisfy the other.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.ProgramDto
import tv.fenlebex.api.data.dto.TimeShiftHistoryDto
import tv.fenlebex.api.data.dto.TimeshiftChannelInfoDto

interface TimeshiftRepository {
    fun getTimeshiftChannelInfos(channelIds: List<String>): List<TimeshiftChannelInfoDto>
    fun getTimeshiftHistory(userId: String, channelId: String): TimeShiftHistoryDto?
    fun addTimeshiftHistory(userId: String, program: ProgramDto, offset: Int)
    fun isTimeshiftAvailable(program: ProgramDto): Boolean
    fun deleteLastPlayedTimeShiftInfo()
    fun getTimeshiftChannelInfo(channelId: String): TimeshiftChannelInfoDto?
}
