/*
 * Wraps the RecordingsApi Retrofit calls for a user's recordings, series recordings, quota and
 * bookmarks. Each method builds a string map of request parameters, adding the device id from
 * DeviceLocalRepository where the endpoint takes it, and addresses the call by the user's region
 * id and user id. Single-response calls go through callForResponse and use the first component of
 * its result. List calls go through RemoteRequester.request with a response class and an empty
 * default instance. Bookmark lists are read from the list field of the raw JsonObject and parsed
 * with Gson.
 */
package tv.fenlebex

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import tv.fenlebex.api.data.dto.QuotaDto
import tv.fenlebex.api.data.dto.UserDto
import tv.fenlebex.api.data.exceptions.RestApiException
import tv.fenlebex.api.data.remote.rest.api.serialization.Bookmark
import tv.fenlebex.api.data.remote.rest.api.serialization.BookmarkType
import tv.fenlebex.api.data.remote.rest.api.serialization.RecordingQuotas
import tv.fenlebex.api.data.remote.rest.api.serialization.RecordingSeries
import javax.inject.Inject

class RecordingRepository @Inject constructor(
    private val recordingRestApi: RecordingsApi,
    private val deviceRepository: DeviceLocalRepository,
    private val paginationRestService: RemoteRequester,
    private val quotaMapper: EntityMapper<QuotaDto, Any, RecordingQuotas>
) : RestCallExecutor(), RecordingService {

    @Throws(RestApiException::class)
    override fun addSeriesRecording(user: UserDto, seriesOriginUid: String, channelId: String) {
        val params = mutableMapOf<String, String>().apply {
            put("device_uid", deviceRepository.getDeviceId())
            put("series_uid", seriesOriginUid)
            put("channel_id", channelId)
        }

        // Only the completion of callForResponse matters here; its result is dropped and the
        // method returns Unit.
        recordingRestApi.postSeries(user.regionId, user.id, params)
            .callForResponse()
    }

    @Throws(RestApiException::class)
    override fun getRecordingByProgram(
        user: UserDto,
        channelId: String,
        programId: String
    ) = mutableMapOf<String, String>().apply {
        put("channel_id", channelId)
        put("program_id", programId)
        // A page size of 1 asks for a single match, and firstElement() takes it from the returned
        // data; the as cast throws if that element is not a Recording.
        put("page_size", "1")
    }.let { params ->
        recordingRestApi.getRecordings(user.regionId, user.id, params)
    }.let { call ->
        paginationRestService.request(call, ChannelListResponse::class.java, ChannelListResponse())
    }.data.firstElement() as tv.fenlebex.api.data.remote.rest.api.serialization.Recording

    @Throws(RestApiException::class)
    override fun getRecordingDetails(
        user: UserDto,
        recordingId: String
    ) = mutableMapOf<String, String>().apply {
        // Sends the device id with the recording id to putAdoptEpisode and casts the first
        // component of the response to Recording.
        put("device_uid", deviceRepository.getDeviceId())
        put("recording_id", recordingId)
    }.let { params ->
        recordingRestApi.putAdoptEpisode(user.regionId, user.id, params)
    }.callForResponse().first as tv.fenlebex.api.data.remote.rest.api.serialization.Recording

    @Throws(RestApiException::class)
    override fun getRecordingSeries(
        user: UserDto,
        programId: String,
        channelId: String
    ): RecordingSeries =
        mutableMapOf<String, String>().apply {
            put("program_id", programId)
            put("channel_id", channelId)
            put("device_uid", deviceRepository.getDeviceId())
        }.let { params ->
            recordingRestApi.putSeries(user.regionId, user.id, params)
        }.callForResponse()
            .first

    /**
     * The first component of the quota response is turned into a QuotaDto by
     * quotaMapper.fromSerialized.
     */
    @Throws(RestApiException::class)
    override fun getRecordingQuota(user: UserDto): QuotaDto =
        recordingRestApi.getQuota(user.regionId, user.id)
            .callForResponse()
            .first
            .let(quotaMapper::fromSerialized)

    @Throws(RestApiException::class)
    override fun fetchRecording(
        user: UserDto,
        recordingId: String
    ) = mutableMapOf<String, String>().apply {
        put("recording_id", recordingId)
        // Same lookup as getRecordingByProgram, filtered by recording id alone, with no channel or
        // device parameter.
        put("page_size", "1")
    }.let { params ->
        recordingRestApi.getRecordings(user.regionId, user.id, params)
    }.let { call ->
        paginationRestService.request(call, ChannelListResponse::class.java, ChannelListResponse())
    }.data.firstElement() as tv.fenlebex.api.data.remote.rest.api.serialization.Recording

    @Throws(RestApiException::class)
    override fun getSeriesRecordingsByChannel(
        user: UserDto
    ) = mutableMapOf<String, String>().apply {
        // Requests up to 100 series recordings in one page; the result pairs totalCount, passed
        // through secondsToMillis(), with the returned list.
        put("page_size", "100")
    }.let { params ->
        recordingRestApi.getSeriesRecordings(user.regionId, user.id, params)
    }.let { call ->
        paginationRestService.request(call, DeviceListObserver::class.java, DeviceListObserver())
    }.let { data ->
        data.totalCount.secondsToMillis() to data.data.list
    }

    @Throws(RestApiException::class)
    override fun listScheduledRecordings(user: UserDto): List<tv.fenlebex.api.data.remote.rest.api.serialization.Recording> =
        mutableMapOf<String, String>().apply {
            put("page_size", "100")
        }.let { params ->
            recordingRestApi.getRecordings(user.regionId, user.id, params)
        }.let { call ->
            paginationRestService.request(call, ChannelListResponse::class.java, ChannelListResponse())
        }.data.list

    @Throws(RestApiException::class)
    override fun getRecordingForProgram(
        user: UserDto,
        programId: String
    ) = mutableMapOf<String, String>().apply {
        // Creates an epg recording for the program, then follows the returned detailsLink to load
        // it; if putRecordings yields null, the ?. chain stops and the method returns null.
        put("recording_type", "epg")
        put("program_id", programId)
        put("device_uid", deviceRepository.getDeviceId())
    }.let { params ->
        recordingRestApi.putRecordings(user.regionId, user.id, params)
            .callForResponse()
            .first
    }?.let {
        // fetchByUrl takes the full detailsLink instead of region and user ids.
        recordingRestApi.fetchByUrl(it.detailsLink)
    }?.let { call ->
        paginationRestService.request(call, ChannelListResponse::class.java, ChannelListResponse())
    }?.data?.firstElement() as tv.fenlebex.api.data.remote.rest.api.serialization.Recording?

    @Throws(RestApiException::class)
    override fun deleteRecording(
        user: UserDto,
        recordingId: String
    ) {
        val params = mutableMapOf<String, String>().apply {
            put("device_uid", deviceRepository.getDeviceId())
        }

        // The recording id goes in as its own argument; only the device id is in the parameter
        // map.
        recordingRestApi.postRecording(user.regionId, user.id, recordingId, params)
            .callForResponse()
    }

    @Throws(RestApiException::class)
    override fun listRecordingItems(
        user: UserDto,
        recordingId: String
    ): List<Bookmark> = recordingRestApi.getBookmark(user.regionId, user.id, recordingId)
        .callForResponse()
        .first
        .let { it as JsonObject }
        .let { it["list"] }
        .let {
            // An anonymous TypeToken subclass keeps the List<Bookmark> element type, which a plain
            // class literal would lose to erasure.
            Gson().fromJson(
                it,
                object : TypeToken<List<Bookmark>>() {}.type
            )
        }

    @Throws(RestApiException::class)
    override fun listAllRecordings(user: UserDto): List<Bookmark> = recordingRestApi.getBookmarks(user.regionId, user.id)
        .callForResponse()
        .first
        .let { it as JsonObject }
        .let { it["list"] }
        .let {
            // Same parsing as listRecordingItems, for getBookmarks, which takes no recording id.
            Gson().fromJson(
                it,
                object : TypeToken<List<Bookmark>>() {}.type
            )
        }

    @Throws(RestApiException::class)
    override fun saveBookmarkWithLanguages(
        user: UserDto,
        recordingId: String,
        offset: Long,
        bookmarkType: BookmarkType,
        audioLanguage: String?,
        subtitleLanguage: String?
    ) {
        val bookmarkParams = hashMapOf<String, String>().apply {
            put("bookmark_type", bookmarkType.name)
            put("device_uid", deviceRepository.getDeviceId())
            // device_desc carries the name of the device type enum.
            put("device_desc", deviceRepository.getDeviceType().name)

            // Null languages are left out of the map, not sent as empty values.
            if (subtitleLanguage != null) {
                put("subtitle_language", subtitleLanguage)
            }

            if (audioLanguage != null) {
                put("audio_language", audioLanguage)
            }
        }

        // The offset is sent as its decimal string; this bookmark is sent with putBookmark, while
        // saveBookmark below uses postBookmark.
        recordingRestApi.putBookmark(user.regionId, user.id, recordingId, offset.toString(), bookmarkParams)
            .callForResponse()
    }

    @Throws(RestApiException::class)
    override fun saveBookmark(
        user: UserDto,
        recordingId: String,
        offset: Long,
        bookmarkType: BookmarkType
    ) {
        // Sends only bookmark type and device id, with no device description or language fields.
        val bookmarkParams = hashMapOf<String, String>().apply {
            put("bookmark_type", bookmarkType.name)
            put("device_uid", deviceRepository.getDeviceId())
        }

        recordingRestApi.postBookmark(user.regionId, user.id, recordingId, offset.toString(), bookmarkParams)
            .callForResponse()
    }

    @JvmName("callOf")
    private fun <T> retrofit2.Call<T>.callForResponse() = callForResponse(this)
}
