/*
 * Defines the local store for channel data that is read and written per user. Remote serialization
 * types (Channel, ChannelCategory, ChannelInfo, ChannelGroup and mosaic channels) go in, and DTOs
 * come out. Most members take a userId. cacheChannels and cacheCategories take a validity span in
 * milliseconds instead. getAllChannelNumberInfos, getChannelIds, getChannelNameInfos and
 * getChannelMediaResources take no user at all. Single-item lookups return nullable DTOs.
 */
package tv.fenlebex.api.data.local.repository.channel

import tv.fenlebex.api.data.dto.AudioAndSubtitleLanguageDto
import tv.fenlebex.api.data.dto.ChannelCategoryDto
import tv.fenlebex.api.data.dto.ChannelDto
import tv.fenlebex.api.data.dto.ChannelInfoDto
import tv.fenlebex.api.data.dto.ChannelMediaResourceDto
import tv.fenlebex.api.data.dto.ChannelNameInfoDto
import tv.fenlebex.api.data.dto.ChannelNumberInfoDto
import tv.fenlebex.api.data.exceptions.ChannelCategoryException
import tv.fenlebex.api.data.remote.rest.api.serialization.ChannelCategoryType
import tv.fenlebex.api.data.remote.rest.api.serialization.Channel
import tv.fenlebex.api.data.remote.rest.api.serialization.ChannelCategory
import tv.fenlebex.api.data.remote.rest.api.serialization.Channel2 as MosaicChannel
import tv.fenlebex.api.data.remote.rest.api.serialization.ChannelInfo
import tv.fenlebex.api.data.remote.rest.api.serialization.ChannelGroup

interface IChannelLocalRepository {
    /**
     * Declares ChannelCategoryException, as do getFavoriteChannelIds, getCategoryChannelIds and
     * getCategoryChannels, so callers of these four must handle it.
     */
    @Throws(ChannelCategoryException::class)
    fun getChannelInfos(userId: String, categoryType: ChannelCategoryType): List<ChannelInfoDto>

    /**
     * The parameter order puts the category type before userId, the reverse of getChannelInfos.
     */
    fun getChannelCategory(channelCategoryType: ChannelCategoryType, userId: String): ChannelCategoryDto?

    fun saveFavoriteChannelIds(userId: String, channelIds: List<String>)

    /**
     * userId comes last here, after the category id and its channel ids.
     */
    fun saveCategoryChannelIds(categoryId: String, channelIdList: List<String>, userId: String)

    fun saveChannelLanguageSettings(
        channelId: String,
        audioAndSubtitleLanguageDto: AudioAndSubtitleLanguageDto,
        userId: String,
    )

    /**
     * Takes a validity span in milliseconds rather than a user, the same shape as cacheChannels.
     */
    fun cacheCategories(categories: List<ChannelCategory>, validityInMillis: Long)

    /**
     * MosaicChannel is an import alias for the serialization type Channel2.
     */
    fun saveMosaicChannels(mosaicChannels: List<MosaicChannel>, userId: String)

    fun getChannelNumberInfos(userId: String): List<ChannelNumberInfoDto>

    fun getAllChannelNumberInfos(): List<ChannelNumberInfoDto>

    fun getChannelIds(): List<String>

    @Throws(ChannelCategoryException::class)
    fun getFavoriteChannelIds(userId: String, playableOnCurrentDevice: Boolean? = null): List<String>

    fun saveChannelNumberInfos(userId: String, channelNumberInfos: List<ChannelNumberInfoDto>)

    /**
     * Pairs with saveChannelLanguageSettings, which is keyed by the same channelId and userId.
     */
    fun getChannelLanguageSettings(channelId: String, userId: String): AudioAndSubtitleLanguageDto?

    fun getChannelByUid(channelUid: String, userId: String): ChannelDto?

    fun saveChannelNameInfos(userId: String, channelNameInfos: List<ChannelNameInfoDto>)

    fun getChannelByName(channelName: String, userId: String): ChannelDto?

    fun getChannelById(channelId: String, userId: String): ChannelDto?

    fun getChannelNameInfos(): List<ChannelNameInfoDto>

    fun getChannelCategories(userId: String): List<ChannelCategoryDto>

    /**
     * Plural counterpart of getChannelByName: it returns a list rather than one nullable DTO.
     */
    fun getChannelsByName(name: String, userId: String): List<ChannelDto>

    fun saveUserChannels(userId: String, userChannels: List<ChannelInfo>)

    fun getUserChannelIds(userId: String): List<String>

    @Throws(ChannelCategoryException::class)
    fun getCategoryChannelIds(categoryId: String, userId: String): List<String>

    @Throws(ChannelCategoryException::class)
    fun getCategoryChannels(categoryId: String, userId: String): List<ChannelDto>

    fun cacheChannels(channels: List<Channel>, validityInMillis: Long)

    fun getChannelMediaResources(channelId: String): List<ChannelMediaResourceDto>

    fun getCategory(categoryId: String, userId: String): ChannelCategoryDto?

    fun saveCategories(userId: String, categories: List<ChannelGroup>)
}
