package tv.fenlebex.api.data.local.database.dao

import tv.fenlebex.ChannelEntity
import tv.fenlebex.ChannelMediaResourceEntity
import tv.fenlebex.MosaicChannelEntity
import tv.fenlebex.UserChannelEntity
import tv.fenlebex.api.data.dto.AudioAndSubtitleLanguageDto
import tv.fenlebex.api.data.dto.ChannelAgeRatingDto
import tv.fenlebex.api.data.dto.ChannelDto
import tv.fenlebex.api.data.dto.ChannelInfoDto
import tv.fenlebex.api.data.dto.ChannelMediaResourceDto
import tv.fenlebex.api.data.dto.ChannelNameInfoDto
import tv.fenlebex.api.data.dto.ChannelNumberInfoDto

/**
 * Channel data is split into shared channel rows, per-user channel rows, media resources and
 * mosaic channels.
 */
internal interface ChannelDao {

    fun getChannelDtos(channelIdList: List<String>, userId: String): List<ChannelDto>

    fun getMosaicChannelDto(channelUid: String, userId: String): ChannelDto?

    fun getChannelsContaining(containingName: String, userId: String): List<ChannelDto>

    fun getChannelIds(): List<String>

    fun getChannelNames(): List<ChannelNameInfoDto>

    fun getUserChannelIds(userId: String): List<String>

    fun getAllChannelIds(): List<String>

    fun getChannelNumbers(userId: String): List<ChannelNumberInfoDto>

    fun getAllChannelNumbers(): List<ChannelNumberInfoDto>

    fun getChannelInfos(userId: String, channelIdList: List<String>, favoriteChannelIds: List<String>): List<ChannelInfoDto>

    /**
     * playableOnCurrentDevice is an Int flag, not a Boolean, and must match the stored encoding.
     */
    fun getPlayableChannelIds(channelIdList: List<String>, playableOnCurrentDevice: Int): List<String>

    fun getChannelAgeRatings(channelIdList: List<String>): List<ChannelAgeRatingDto>

    fun updateMaxAgeRating(linkedChannelID: String, maxAgeRating: Int)

    fun updateAgeRatingAndPlayable(linkedChannelID: String, maxAgeRating: Int, playableOnCurrentDevice: Int)

    fun getChannelDto(channelId: String, userId: String): ChannelDto?

    fun getChannelByName(channelName: String, userId: String): ChannelDto?

    fun updateChannelNumber(userId: String, id: String, number: Int)

    fun updateChannelName(userId: String, id: String, name: String)

    fun updateLanguages(channelId: String, audioLanguage: String, subtitleLanguage: String, userId: String)

    fun getChannelMediaResources(channelId: String): List<ChannelMediaResourceDto>

    fun insertChannels(entities: List<ChannelEntity>)

    fun insertUserChannels(entities: List<UserChannelEntity>)

    fun insertChannelResources(entities: List<ChannelMediaResourceEntity>)

    fun insertMosaicChannels(entities: List<MosaicChannelEntity>)

    fun clearChannels()

    fun clearUserChannels(userId: String)

    fun clearMosaicChannels()

    /**
     * Both tables are cleared before either is inserted, so no channel or resource from the
     * previous list survives. Empty lists leave both tables empty.
     */
    fun upsertChannels(
        channelEntityList: List<ChannelEntity>,
        mediaResourceEntityList: List<ChannelMediaResourceEntity>
    ) {
        clearChannels()
        clearMediaResources()
        insertChannels(channelEntityList)
        insertChannelResources(mediaResourceEntityList)
    }

    /**
     * Only mosaic rows are cleared here. Media resources are inserted without a prior clear, so
     * existing resource rows stay.
     */
    fun upsertMosaicChannels(
        mediaResourceEntityList: List<ChannelMediaResourceEntity>,
        mosaicChannelEntityList: List<MosaicChannelEntity>
    ) {
        clearMosaicChannels()
        insertChannelResources(mediaResourceEntityList)
        insertMosaicChannels(mosaicChannelEntityList)
    }

    /**
     * The clear is scoped to userId. Every entity in the list should belong to that user, or other
     * users' rows will collect duplicates.
     */
    fun upsertUserChannels(userId: String, userChannelEntities: List<UserChannelEntity>) {
        clearUserChannels(userId)
        insertUserChannels(userChannelEntities)
    }

    fun clearMediaResources()

    fun getChannelSettings(channelId: String, userId: String): AudioAndSubtitleLanguageDto?

    fun updateChannelIds(userId: String, channelIds: List<String>)
}
