/*
 * Keeps timeshift info per channel, which is replaced as a whole set, and a history entry per user
 * and channel, which is inserted one at a time.
 */
package tv.fenlebex.api.data.local.database.dao

import tv.fenlebex.ChannelLink as TimeshiftChannelInfoEntity
import tv.fenlebex.ChannelProgramRequest as TimeshiftHistoryEntity
import tv.fenlebex.api.data.dto.TimeShiftHistoryDto
import tv.fenlebex.api.data.dto.TimeshiftChannelInfoDto

interface TimeshiftDao {

    fun getTimeshiftChannelInfos(channelIds: List<String>): List<TimeshiftChannelInfoDto>

    fun getTimeshiftChannelInfo(channelId: String): TimeshiftChannelInfoDto?

    fun deleteTimeshiftChannelInfos()

    fun insertTimeshiftChannelInfos(entities: List<TimeshiftChannelInfoEntity>)

    /**
     * Clears every channel's info first, so channels left out of the list lose theirs.
     */
    fun replaceTimeshiftChannelInfos(timeshiftEntities: List<TimeshiftChannelInfoEntity>) {
        deleteTimeshiftChannelInfos()
        insertTimeshiftChannelInfos(timeshiftEntities)
    }

    fun getTimeshiftHistory(userId: String, channelId: String): TimeShiftHistoryDto?

    fun deleteTimeshiftHistories()

    /**
     * There is no per-user clear, only deleteTimeshiftHistories for all.
     */
    fun insertTimeshiftHistory(entity: TimeshiftHistoryEntity)
}
