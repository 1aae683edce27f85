/*
 * Declares the channel contract: lookups of channels, categories, timeshift info and media
 * resources, plus writes for favorites, per-category channel lists, custom names and numbers, and
 * per-channel audio and subtitle languages. It also covers the current, default and last-played
 * channel with its category, and refreshing channel data for a user. Most methods carry @Throws so
 * Java callers see the checked exceptions, chiefly NoUserAuthenticatedException,
 * NoUserLoggedInException and RestApiException. Single lookups return nullable DTOs, while list
 * lookups return plain lists.
 */
package tv.fenlebex.api.domain.repository.channel

import tv.fenlebex.api.data.dto.AudioAndSubtitleLanguageDto
import tv.fenlebex.api.data.dto.ChannelAndCategoryDto
import tv.fenlebex.api.data.dto.ChannelCategoryDto
import tv.fenlebex.api.data.dto.ChannelDto
import tv.fenlebex.api.data.dto.ChannelInfoDto
import tv.fenlebex.api.data.dto.ChannelMediaResourceDto
import tv.fenlebex.api.data.dto.ChannelNameInfoDto
import tv.fenlebex.api.data.dto.TimeshiftChannelInfoDto
import tv.fenlebex.api.data.dto.UserDto
import tv.fenlebex.api.data.exceptions.ChannelCategoryException
import tv.fenlebex.api.data.exceptions.NoUserAuthenticatedException
import tv.fenlebex.api.data.exceptions.NoUserLoggedInException
import tv.fenlebex.api.data.exceptions.RestApiException
import tv.fenlebex.api.data.remote.rest.api.serialization.ChannelCategoryType

/**
 * Most calls take only ids, names or a category type, while refreshChannels, refreshChannelData
 * and saveChannelIdsForUser are given the user or user id to act on.
 */
interface IChannelRepository {
    fun getChannels(categoryId: String): List<ChannelDto>
    fun getCategories(): List<ChannelCategoryDto>
    fun getChannelsFromActiveSubscriptions(categoryId: String): List<ChannelDto>

    /**
     * The lookups by id, name and uid each return a nullable ChannelDto, so callers must handle an
     * absent channel, and all three declare the same three failures.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getChannel(channelId: String): ChannelDto?

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getChannelByName(channelName: String): ChannelDto?

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getChannelByUid(channelUid: String): ChannelDto?

    @Throws(
            ChannelCategoryException::class,
            NoUserAuthenticatedException::class,
            NoUserLoggedInException::class,
            RestApiException::class
    )
    /**
     * Selects infos by ChannelCategoryType rather than by a category id string, and declares
     * ChannelCategoryException on top of the session and REST failures.
     */
    fun getChannelInfos(categoryType: ChannelCategoryType): List<ChannelInfoDto>

    @Throws(
            InterruptedException::class,
            NoUserAuthenticatedException::class,
            NoUserLoggedInException::class,
            RestApiException::class
    )
    /**
     * InterruptedException is declared here and on both timeshift calls, so Java callers must
     * handle the calling thread being interrupted during the call.
     */
    fun getChannelMediaResources(channelId: String): List<ChannelMediaResourceDto>

    @Throws(
            ChannelCategoryException::class,
            NoUserAuthenticatedException::class,
            NoUserLoggedInException::class,
            RestApiException::class
    )
    /**
     * Adds or removes one channel id at a time; saveFavoriteChannels below takes the whole id list
     * instead, and all three declare ChannelCategoryException.
     */
    fun addChannelToFavorites(channelId: String)

    @Throws(
            ChannelCategoryException::class,
            NoUserAuthenticatedException::class,
            NoUserLoggedInException::class,
            RestApiException::class
    )
    fun removeChannelFromFavorites(channelId: String)

    fun getFavoriteChannels(): List<ChannelDto>

    @Throws(
            ChannelCategoryException::class,
            NoUserAuthenticatedException::class,
            NoUserLoggedInException::class,
            RestApiException::class
    )
    fun saveFavoriteChannels(channelIdList: List<String>)

    @Throws(
            InterruptedException::class,
            ChannelCategoryException::class,
            NoUserAuthenticatedException::class,
            NoUserLoggedInException::class,
            RestApiException::class
    )
    fun getTimeshiftChannelInfos(categoryId: String): List<TimeshiftChannelInfoDto>

    /**
     * Unlike the list variant above, the single timeshift lookup declares neither RestApiException
     * nor ChannelCategoryException, and its result is nullable.
     */
    @Throws(InterruptedException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class)
    fun getTimeshiftChannelInfo(channelId: String): TimeshiftChannelInfoDto?

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getCategory(categoryId: String): ChannelCategoryDto?

    @Throws(
            ChannelCategoryException::class,
            NoUserAuthenticatedException::class,
            NoUserLoggedInException::class,
            RestApiException::class
    )
    /**
     * Takes the full list of channel ids for one category; getChannelIdsForCategory at the end is
     * the matching read by category id.
     */
    fun saveChannelsForCategory(categoryId: String, channelIdList: List<String>)

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun searchChannels(name: String): List<ChannelDto>

    /**
     * Names and numbers each have a change call and an argument-free reset call; names change in
     * bulk through ChannelNameInfoDto entries, numbers one channel at a time.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun changeChannelNames(channelNameInfos: List<ChannelNameInfoDto>)

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun resetChannelNames()

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun changeChannelNumber(channelId: String, channelNumber: Int)

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun resetChannelNumbers()

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getChannelCategory(categoryType: ChannelCategoryType): ChannelCategoryDto?

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getParentalControlChannelIds(): List<String>

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getChannelNames(): List<String>

    /**
     * Audio and subtitle language choices are saved and read per channel id, and the getter is
     * nullable, so a channel with nothing saved must be handled.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun saveAudioAndSubtitleLanguageForChannel(
            audioAndSubtitleLanguageDto: AudioAndSubtitleLanguageDto,
            channelId: String
    )

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getAudioAndSubtitleLanguageForChannel(channelId: String): AudioAndSubtitleLanguageDto?

    fun saveChannelIdsForUser(userId: String, channelIds: List<String>)

    /**
     * Returns null when there is no default; the current variant below is nullable too.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getDefaultChannelAndCategory(): ChannelAndCategoryDto?

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getCurrentChannelAndCategory(): ChannelAndCategoryDto?

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getLastPlayedChannelAndCategory(ignoreParental: Boolean = false): ChannelAndCategoryDto

    /**
     * Returns a nullable id and declares no exceptions, while getLastPlayedChannelAndCategory
     * above returns a non-null result and takes ignoreParental, false by default.
     */
    fun getCurrentChannelId(): String?

    @Throws(RestApiException::class)
    fun refreshChannels(currentLoggedInUser: UserDto)

    /**
     * refreshChannels declares only RestApiException, while refreshChannelData also declares both
     * session exceptions, even though each receives the user explicitly.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun refreshChannelData(currentLoggedInUser: UserDto)

    @Throws(
            ChannelCategoryException::class,
            NoUserAuthenticatedException::class,
            NoUserLoggedInException::class,
            RestApiException::class
    )
    fun getChannelIdsForCategory(categoryId: String): List<String>
}
