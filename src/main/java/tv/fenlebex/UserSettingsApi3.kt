/*
 * Declares per-user channel settings operations, each of which may throw RestApiException. Read
 * methods return a Pair with a Long as the first element and a list as the second. Write methods
 * change category membership, channel numbers, channel names or per-channel audio and subtitle
 * language, and each returns a Boolean.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.AudioAndSubtitleLanguageDto
import tv.fenlebex.api.data.dto.ChannelNameInfoDto
import tv.fenlebex.api.data.dto.ChannelNumberInfoDto
import tv.fenlebex.api.data.dto.UserDto
import tv.fenlebex.api.data.exceptions.RestApiException
import tv.fenlebex.api.data.remote.rest.api.serialization.Channel
import tv.fenlebex.api.data.remote.rest.api.serialization.Channel2
import tv.fenlebex.api.data.remote.rest.api.serialization.ChannelCategory
import tv.fenlebex.api.data.remote.rest.api.serialization.ChannelGroup
import tv.fenlebex.api.data.remote.rest.api.serialization.ChannelInfo

interface UserSettingsApi3 {
    @Throws(RestApiException::class)
    fun getChannelGroups(user: UserDto): Pair<Long, List<ChannelGroup>>

    @Throws(RestApiException::class)
    fun getFavouriteChannels(user: UserDto): Pair<Long, List<ChannelCategory>>

    @Throws(RestApiException::class)
    fun setCategoryChannels(user: UserDto, categoryId: String, channelIdList: List<String>): Boolean

    @Throws(RestApiException::class)
    fun updateChannelNumbers(
        user: UserDto,
        newChannelNumberInfos: List<ChannelNumberInfoDto>
    ): Boolean

    @Throws(RestApiException::class)
    fun updateChannelNames(user: UserDto, newChannelNames: List<ChannelNameInfoDto>): Boolean

    /**
     * Unlike the other methods, this one takes the user last, after the channel id and the
     * language settings.
     */
    @Throws(RestApiException::class)
    fun setChannelAudioSubtitleLanguage(
        channelId: String,
        audioAndSubtitleLanguageDto: AudioAndSubtitleLanguageDto,
        user: UserDto
    ): Boolean

    /**
     * Recordings, watch history and reminders each use a different element type: Channel, Channel2
     * and ChannelInfo.
     */
    @Throws(RestApiException::class)
    fun getRecordings(user: UserDto): Pair<Long, List<Channel>>

    @Throws(RestApiException::class)
    fun getWatchHistory(user: UserDto): Pair<Long, List<Channel2>>

    @Throws(RestApiException::class)
    fun getReminders(user: UserDto): Pair<Long, List<ChannelInfo>>
}
