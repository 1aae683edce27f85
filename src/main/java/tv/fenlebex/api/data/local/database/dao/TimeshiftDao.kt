package tv.fenlebex.api.data.local.database.dao

import tv.fenlebex.TimeshiftChannelInfoEntity
import tv.fenlebex.TimeshiftHistoryEntity
import tv.fenlebex.api.data.dto.TimeShiftHistoryDto
import tv.fenlebex.api.data.dto.TimeshiftChannelInfoDto

/**
 * Channel infos are replaced as a whole. Histories are added one entity at a time per user and
 * channel.
 */
internal interface TimeshiftDao {

    fun getTimeshiftChannelInfos(channelIds: List<String>): List<TimeshiftChannelInfoDto>

    fun getTimeshiftChannelInfo(channelId: String): TimeshiftChannelInfoDto?

    fun clearTimeshiftChannelInfos()

    fun insertTimeshiftChannelInfos(entities: List<TimeshiftChannelInfoEntity>)

    /**
     * The clear removes infos for all channels, not just those in the list.
     */
    fun upsertTimeShiftChannelInfoEntities(timeshiftEntities: List<TimeshiftChannelInfoEntity>) {
        clearTimeshiftChannelInfos()
        insertTimeshiftChannelInfos(timeshiftEntities)
    }

    fun getTimeshiftHistory(userId: String, channelId: String): TimeShiftHistoryDto?

    fun clearTimeshiftHistories()

    /**
     * There is no per-user clear, only clearTimeshiftHistories for all.
     */
    fun insertTimeshiftHistory(entity: TimeshiftHistoryEntity)
}
