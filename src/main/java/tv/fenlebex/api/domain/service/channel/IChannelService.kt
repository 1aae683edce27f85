/*
 * Declares the channel operations callers use: reading categories, channels, timeshift and media
 * data, reading and saving per-channel audio and subtitle languages, and editing channel numbers
 * and names. Nullable returns appear only on the single-channel lookups; list results and
 * getAudioAndSubtitleLanguageForChannel are non-null. The @Throws annotations matter only to Java
 * callers.
 */
package tv.fenlebex.api.domain.service.channel

import tv.fenlebex.api.data.dto.AudioAndSubtitleLanguageDto
import tv.fenlebex.api.data.dto.ChannelCategoryDto
import tv.fenlebex.api.data.dto.ChannelDto
import tv.fenlebex.api.data.dto.ChannelInfoDto
import tv.fenlebex.api.data.dto.ChannelMediaResourceDto
import tv.fenlebex.api.data.dto.ChannelNameInfoDto
import tv.fenlebex.api.data.dto.ContentOption
import tv.fenlebex.api.data.dto.TimeshiftChannelInfoDto
import tv.fenlebex.api.data.exceptions.ChannelCategoryException
import tv.fenlebex.api.data.exceptions.NoUserAuthenticatedException
import tv.fenlebex.api.data.exceptions.NoUserLoggedInException
import tv.fenlebex.api.data.exceptions.RestApiException
import tv.fenlebex.api.data.remote.rest.api.serialization.ChannelCategoryType

/**
 * ChannelServiceImpl implements this by forwarding each call. Category and channel ids are
 * strings, while getChannelInfos takes a ChannelCategoryType.
 */
interface IChannelService {
    /**
     * This method, getChannels and getChannelsFromActiveSubscriptions declare no exceptions,
     * though unchecked ones can still propagate from Kotlin code.
     */
    fun getCategories(): List<ChannelCategoryDto>

    fun getChannels(categoryId: String): List<ChannelDto>

    /**
     * This selects by ChannelCategoryType rather than a category id, and it may raise
     * ChannelCategoryException in addition to the user and REST errors.
     */
    @Throws(ChannelCategoryException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getChannelInfos(categoryType: ChannelCategoryType): List<ChannelInfoDto>

    @Throws(InterruptedException::class, ChannelCategoryException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getTimeshiftChannelInfos(categoryId: String): List<TimeshiftChannelInfoDto>

    fun getChannelsFromActiveSubscriptions(categoryId: String): List<ChannelDto>

    /**
     * There are two lookups for one channel: getChannel takes a channel id and getChannelByUid
     * takes a uid, and both may return null.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getChannel(channelId: String): ChannelDto?

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getChannelByUid(channelUid: String): ChannelDto?

    @Throws(InterruptedException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class)
    fun getTimeshiftChannelInfo(channelId: String): TimeshiftChannelInfoDto?

    @Throws(InterruptedException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getChannelMediaResources(channelId: String): List<ChannelMediaResourceDto>

    /**
     * The result is non-null, so an implementation must produce a value or throw, as
     * ChannelServiceImpl does with !!.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getAudioAndSubtitleLanguageForChannel(channelId: String): AudioAndSubtitleLanguageDto

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun saveAudioAndSubtitleLanguageForChannel(audioAndSubtitleLanguageDto: AudioAndSubtitleLanguageDto, channelId: String)

    /**
     * Saves channelIdList under categoryId, and like getChannelInfos it may raise
     * ChannelCategoryException.
     */
    @Throws(ChannelCategoryException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun saveChannelsForCategory(categoryId: String, channelIdList: List<String>)

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun changeChannelNumber(channelId: String, number: Int)

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun changeChannelNames(channelNameInfos: List<ChannelNameInfoDto>)

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun resetChannelNames()

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun resetChannelNumbers()

    /**
     * ChannelServiceImpl serves these per-channel content options from a ContentOptionsProvider,
     * not from the channel repository.
     */
    @Throws(InterruptedException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getChannelOptions(channelId: String): List<ContentOption>
}
