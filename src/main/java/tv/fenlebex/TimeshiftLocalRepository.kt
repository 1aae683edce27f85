/*
 * Declares local storage of timeshift data: per-channel info saved from server ChannelLink lists
 * and read by id, and per-user playback history with an offset. It also checks whether a program
 * can be watched time-shifted for a given user.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.ProgramDto
import tv.fenlebex.api.data.dto.TimeShiftHistoryDto
import tv.fenlebex.api.data.dto.TimeshiftChannelInfoDto
import tv.fenlebex.api.data.remote.rest.api.serialization.ChannelLink

interface TimeshiftLocalRepository {
    fun getTimeshiftChannelInfos(channelIds: List<String>): List<TimeshiftChannelInfoDto>
    fun getTimeshiftHistory(userId: String, channelId: String): TimeShiftHistoryDto?
    fun addTimeshiftHistory(userId: String, program: ProgramDto, offset: Int)
    fun isTimeshiftAvailable(program: ProgramDto, userId: String): Boolean
    fun saveTimeshiftInfos(timeshiftInfoList: List<ChannelLink>)
    fun deleteLastPlayedTimeShiftInfo()
    fun getTimeshiftChannelInfo(channelId: String): TimeshiftChannelInfoDto?
}
