/*
 * Serves channel data by forwarding each request to one of two injected collaborators. The channel
 * repository handles categories, channel lists, single channels, timeshift info, media resources,
 * language preferences, and channel names and numbers. The content options provider handles
 * per-channel options. No method adds caching, validation or mapping, except that the audio and
 * subtitle lookup turns a null into an exception. Exceptions from the collaborators propagate
 * unchanged, and the @Throws lists only affect Java callers, since Kotlin does not check them.
 */
package tv.fenlebex.api.domain.service.channel

import javax.inject.Inject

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
import tv.fenlebex.api.domain.repository.channel.IChannelRepository
import tv.fenlebex.ContentOptionsProvider

/**
 * Both collaborators are injected, and the field named contentOptionsRepository holds a
 * ContentOptionsProvider that only getChannelOptions uses.
 */
class ChannelServiceImpl @Inject constructor(
    private val channelRepository: IChannelRepository,
    private val contentOptionsRepository: ContentOptionsProvider
) : IChannelService {
    override fun getCategories(): List<ChannelCategoryDto> {
        return channelRepository.getCategories()
    }

    override fun getChannels(categoryId: String): List<ChannelDto> {
        return channelRepository.getChannels(categoryId)
    }

    @Throws(ChannelCategoryException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun getChannelInfos(categoryType: ChannelCategoryType): List<ChannelInfoDto> {
        return channelRepository.getChannelInfos(categoryType)
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun getChannel(channelId: String): ChannelDto? {
        return channelRepository.getChannel(channelId)
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun getChannelByUid(channelUid: String): ChannelDto? {
        return channelRepository.getChannelByUid(channelUid)
    }

    /**
     * InterruptedException is declared alongside the REST and user exceptions, so Java callers
     * must handle thread interruption as well.
     */
    @Throws(InterruptedException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun getChannelMediaResources(channelId: String): List<ChannelMediaResourceDto> {
        return channelRepository.getChannelMediaResources(channelId)
    }
    @Throws(InterruptedException::class, ChannelCategoryException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun getTimeshiftChannelInfos(categoryId: String): List<TimeshiftChannelInfoDto> {
        return channelRepository.getTimeshiftChannelInfos(categoryId)
    }

    override fun getChannelsFromActiveSubscriptions(categoryId: String): List<ChannelDto> {
        return channelRepository.getChannelsFromActiveSubscriptions(categoryId)
    }

    @Throws(InterruptedException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class)
    override fun getTimeshiftChannelInfo(channelId: String): TimeshiftChannelInfoDto? {
        return channelRepository.getTimeshiftChannelInfo(channelId)
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun getAudioAndSubtitleLanguageForChannel(channelId: String): AudioAndSubtitleLanguageDto {
        return channelRepository.getAudioAndSubtitleLanguageForChannel(channelId)!!
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun saveAudioAndSubtitleLanguageForChannel(audioAndSubtitleLanguageDto: AudioAndSubtitleLanguageDto, channelId: String) {
        channelRepository.saveAudioAndSubtitleLanguageForChannel(audioAndSubtitleLanguageDto, channelId)
    }

    /**
     * channelIdList is passed as given, so its order and any duplicates reach the repository
     * unchanged.
     */
    @Throws(ChannelCategoryException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun saveChannelsForCategory(categoryId: String, channelIdList: List<String>) {
        channelRepository.saveChannelsForCategory(categoryId, channelIdList)
    }

    /**
     * number is forwarded with no range check here, so any limits are enforced by the repository.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun changeChannelNumber(channelId: String, number: Int) {
        channelRepository.changeChannelNumber(channelId, number)
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun changeChannelNames(channelNameInfos: List<ChannelNameInfoDto>) {
        channelRepository.changeChannelNames(channelNameInfos)
    }

    /**
     * resetChannelNames and resetChannelNumbers take no arguments and forward directly, so the
     * repository defines what they reset.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun resetChannelNames() {
        channelRepository.resetChannelNames()
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun resetChannelNumbers() {
        channelRepository.resetChannelNumbers()
    }

    /**
     * This is the one call routed to the content options provider instead of the channel
     * repository.
     */
    @Throws(InterruptedException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun getChannelOptions(channelId: String): List<ContentOption> {
        return contentOptionsRepository.getChannelOptions(channelId)
    }
}
