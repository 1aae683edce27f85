/*
 * Serves channels, per-user channel settings, media resources and mosaic entries, with reads
 * returning DTOs filtered by userId and id lists. Three helpers fix the write order: channels with
 * their media resources, media resources with mosaic entries, and one user's channel settings. The
 * per-user updaters change a single field for one userId and channel id.
 */
package tv.fenlebex.api.data.local.database.dao

import tv.fenlebex.ChannelInfo as ChannelEntity
import tv.fenlebex.ProtectedMediaResource as ChannelMediaResourceEntity
import tv.fenlebex.MediaInfo2 as MosaicChannelEntity
import tv.fenlebex.ChannelSettings as UserChannelEntity
import tv.fenlebex.api.data.dto.AudioAndSubtitleLanguageDto
import tv.fenlebex.api.data.dto.ChannelAgeRatingDto
import tv.fenlebex.api.data.dto.ChannelDto
import tv.fenlebex.api.data.dto.ChannelInfoDto
import tv.fenlebex.api.data.dto.ChannelMediaResourceDto
import tv.fenlebex.api.data.dto.ChannelNameInfoDto
import tv.fenlebex.api.data.dto.ChannelNumberInfoDto

interface ChannelDao {

    fun getChannelsByIds(channelIdList: List<String>, userId: String): List<ChannelDto>

    fun getChannelByUid(channelUid: String, userId: String): ChannelDto?

    fun getChannelsContaining(containingName: String, userId: String): List<ChannelDto>

    /**
     * channelIds and allChannelIds both take no arguments, so neither is narrowed to a user;
     * getChannelIdsForUser is the per-user form.
     */
    val channelIds: List<String>

    val channelNames: List<ChannelNameInfoDto>

    fun getChannelIdsForUser(userId: String): List<String>

    val allChannelIds: List<String>

    fun getChannelNumbers(userId: String): List<ChannelNumberInfoDto>

    val allChannelNumbers: List<ChannelNumberInfoDto>

    fun getChannelInfos(userId: String, channelIdList: List<String>, favoriteChannelIds: List<String>): List<ChannelInfoDto>

    /**
     * playableOnCurrentDevice is an Int rather than a Boolean, the same Int flag that
     * updateAgeRatingAndPlayable writes.
     */
    fun getPlayableChannelIds(channelIdList: List<String>, playableOnCurrentDevice: Int): List<String>

    fun getChannelAgeRatings(channelIdList: List<String>): List<ChannelAgeRatingDto>

    /**
     * Keyed by linkedChannelID alone, with no userId, unlike the number, name and language
     * updaters below.
     */
    fun updateMaxAgeRating(linkedChannelID: String, maxAgeRating: Int)

    fun updateAgeRatingAndPlayable(linkedChannelID: String, maxAgeRating: Int, playableOnCurrentDevice: Int)

    fun getChannel(channelId: String, userId: String): ChannelDto?

    fun getChannelByName(channelName: String, userId: String): ChannelDto?

    fun updateChannelNumber(userId: String, id: String, number: Int)

    fun updateChannelName(userId: String, id: String, name: String)

    fun updateLanguages(channelId: String, audioLanguage: String?, subtitleLanguage: String?, userId: String)

    fun getChannelMediaResources(channelId: String): List<ChannelMediaResourceDto>

    fun insertChannels(entities: List<ChannelEntity>)

    fun insertUserChannelEntities(entities: List<UserChannelEntity>)

    fun insertMediaResources(entities: List<ChannelMediaResourceEntity>)

    fun insertMosaicChannelEntities(entities: List<MosaicChannelEntity>)

    fun deleteChannels()

    fun deleteUserChannels(userId: String)

    fun deleteMosaicChannels()

    /**
     * Clears both channels and media resources first, so resources tied to removed channels do not
     * survive; in the reverse order the delete would remove the rows just inserted.
     */
    fun insertChannelEntities(
        channelEntityList: List<ChannelEntity>,
        mediaResourceEntityList: List<ChannelMediaResourceEntity>
    ) {
        deleteChannels()
        deleteMediaResources()
        insertChannels(channelEntityList)
        insertMediaResources(mediaResourceEntityList)
    }

    /**
     * Unlike insertChannelEntities, this clears only the mosaic entries, then adds media resources
     * on top of the existing ones without deleting them first.
     */
    fun insertMediaResourcesAndMosaic(
        mediaResourceEntityList: List<ChannelMediaResourceEntity>,
        mosaicChannelEntityList: List<MosaicChannelEntity>
    ) {
        deleteMosaicChannels()
        insertMediaResources(mediaResourceEntityList)
        insertMosaicChannelEntities(mosaicChannelEntityList)
    }

    /**
     * Scoped by userId: only that user's channel settings are dropped before the new ones go in.
     */
    fun insertUserChannels(userId: String, userChannelEntities: List<UserChannelEntity>) {
        deleteUserChannels(userId)
        insertUserChannelEntities(userChannelEntities)
    }

    fun deleteMediaResources()

    fun getLanguageSettings(channelId: String, userId: String): AudioAndSubtitleLanguageDto?

    fun updateChannelIds(userId: String, channelIds: List<String>)
}
