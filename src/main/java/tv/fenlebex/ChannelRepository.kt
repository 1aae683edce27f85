/*
 * Sends a user's channel customisations to the channel REST API and reads channel lists for that
 * user, implementing UserSettingsApi3. Every update method builds parameters that include this
 * device's id from DeviceLocalRepository, runs the call through the inherited callForResponse, and
 * reports success by comparing the status with 201 or 200. Simple reads also use callForResponse
 * and return the response holder's count, passed through secondsToMillis, paired with the parsed
 * list. Three reads go through the injected RemoteRequester instead. No state is kept between
 * calls.
 */
package tv.fenlebex

import androidx.core.util.component1
import androidx.core.util.component2
import com.google.gson.Gson
import com.google.gson.JsonObject
import javax.inject.Inject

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

class ChannelRepository @Inject constructor(
        private val channelRestApi: ChannelRestApi,
        private val deviceLocalRepository: DeviceLocalRepository,
        private val paginationRestService: RemoteRequester): RestCallExecutor(), UserSettingsApi3 {


    @Throws(RestApiException::class)
    override fun updateChannelNames(user: UserDto, newChannelNames: List<ChannelNameInfoDto>): Boolean {
        val params = JsonObject()

        // Gson turns the whole list into one JSON string, which is stored as the string value of
        // "json". The body therefore carries JSON text inside a JSON field: two entries become
        // {"json":"[{…},{…}]","device_uid":…}.
        val json = Gson().toJson(newChannelNames)
        params.addProperty("json", json)
        params.addProperty("device_uid", deviceLocalRepository.deviceId)

        // Only the response holder is used here; the parsed body is discarded.
        val (_, response) = callForResponse(channelRestApi.updateChannelNames(user.regionId, user.id, params))

        // Any other status, including 200, is reported as false.
        return response.responseCode == 201
    }

    @Throws(RestApiException::class)
    override fun updateChannelNumbers(user: UserDto, newChannelNumberInfos: List<ChannelNumberInfoDto>): Boolean {
        val params = JsonObject()

        // Uses the same encoding as updateChannelNames: the numbers list travels as a JSON string
        // under "json", next to device_uid.
        val json = Gson().toJson(newChannelNumberInfos)
        params.addProperty("json", json)
        params.addProperty("device_uid", deviceLocalRepository.deviceId)

        val (_, response) = callForResponse(channelRestApi.updateChannelNumbers(user.regionId, user.id, params))

        return response.responseCode == 201
    }

    @Throws(RestApiException::class)
    override fun getFavouriteChannels(user: UserDto): Pair<Long, List<ChannelCategory>> {
        val params: MutableMap<String, String> = mutableMapOf()
        params["language"] = user.languageCode

        // getChannelCategories gets the region but not the user id, so the list depends only on
        // the region and the language.
        val (response, responseHolder) = callForResponse(channelRestApi.getChannelCategories(user.regionId, params))

        return Pair(secondsToMillis(responseHolder.count), response)
    }

    @Throws(RestApiException::class)
    override fun getChannelGroups(user: UserDto): Pair<Long, List<ChannelGroup>> {
        val params: MutableMap<String, String> = mutableMapOf()
        params["language"] = user.languageCode

        val (response, responseHolder) = callForResponse(channelRestApi.getUserChannelCategories(user.regionId, user.id, params))

        // The parsed body can be null here and is replaced by an empty list, so the caller always
        // receives a list.
        val items: List<ChannelGroup> = if(response == null){
            emptyList()
        }else
            response

        return Pair(secondsToMillis(responseHolder.count), items)
    }




    @Throws(RestApiException::class)
    override fun getWatchHistory(user: UserDto): Pair<Long, List<Channel2>> {
        val params: MutableMap<String, String> = mutableMapOf()
        params["language"] = user.languageCode

        // The call is handed to RemoteRequester together with the expected result class and a
        // fresh instance of it. The returned object supplies both count and value.items.
        val call = channelRestApi.getChannelMosaics(user.regionId, params)

        val response = paginationRestService.request(call, RemoteSerializedCacheHolder::class.java,
                RemoteSerializedCacheHolder())

        return Pair(secondsToMillis(response.count), response.value.items)
    }

    @Throws(RestApiException::class)
    override fun getRecordings(user: UserDto): Pair<Long, List<Channel>> {
        val params: MutableMap<String, String> = mutableMapOf()
        // Asks for a page size of 500 and for all channel types, in the user's language.
        params["page_size"] = "500"
        params["channel_type"] = "all"
        params["language"] = user.languageCode

        val call = channelRestApi.getChannels(user.regionId, params)

        val response = paginationRestService.request(call, RemoteSerializedCache::class.java,
                RemoteSerializedCache())

        return Pair(secondsToMillis(response.count), response.value.items)
    }

    @Throws(RestApiException::class)
    override fun getReminders(user: UserDto): Pair<Long, List<ChannelInfo>> {
        val params: MutableMap<String, String> = mutableMapOf()
        params["page_size"] = "500"
        params["channel_type"] = "all"
        params["language"] = user.languageCode

        // Unlike getRecordings, this endpoint is user-scoped: it takes user.id as well as the
        // region.
        val call = channelRestApi.getChannelChanges(user.regionId, user.id, params)

        val response = paginationRestService.request(call, RemoteCollectionList::class.java,
                RemoteCollectionList())

        return Pair(secondsToMillis(response.count), response.value.items)
    }

    @Throws(RestApiException::class)
    override fun setCategoryChannels(user: UserDto, categoryId: String, channelIdList: List<String>): Boolean {
        val params: MutableMap<String, String> = mutableMapOf()
        // Channel ids are joined into one comma-separated value in the given order, so
        // ["a","b","c"] becomes "a,b,c".
        params["list"] = channelIdList.joinToString(",")
        params["device_uid"] = deviceLocalRepository.deviceId

        val (_, responseHolder) = callForResponse(channelRestApi.updateChannelCategory(user.regionId, user.id, categoryId, params))

        return responseHolder.responseCode == 201
    }

    @Throws(RestApiException::class)
    override fun setChannelAudioSubtitleLanguage(channelId: String, audioAndSubtitleLanguageDto: AudioAndSubtitleLanguageDto, user: UserDto): Boolean {
        val params: MutableMap<String, String> = mutableMapOf()
        params["device_uid"] = deviceLocalRepository.deviceId

        // Each language is added only when it is set, so a null value leaves that setting out of
        // the request. With both null, only device_uid is sent.
        if(audioAndSubtitleLanguageDto.audioLanguage != null){
            params["audio_language"] = audioAndSubtitleLanguageDto.audioLanguage!!
        }

        if(audioAndSubtitleLanguageDto.subtitleLanguage != null){
            params["subtitle_language"] = audioAndSubtitleLanguageDto.subtitleLanguage!!
        }

        val (_, responseHolder) = callForResponse(channelRestApi.updateChannelChange(user.regionId, user.id, channelId, params))

        // This update counts 200 as success, while the other updates in this class require 201.
        return responseHolder.responseCode == 200
    }
}
