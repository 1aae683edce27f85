package tv.fenlebex

import tv.fenlebex.api.data.remote.rest.api.serialization.Recording
import tv.fenlebex.api.data.remote.rest.api.serialization.RecordingQuotas
import tv.fenlebex.api.data.remote.rest.api.serialization.RecordingSeries
import tv.fenlebex.api.data.remote.rest.api.serialization.RecordingStatus

import retrofit2.http.Url as a24
import retrofit2.http.DELETE as d14
import com.google.gson.JsonElement as fz1
import retrofit2.http.GET as h14
import retrofit2.Call as oz3
import retrofit2.http.POST as q14
import retrofit2.http.Path as u14
import retrofit2.http.QueryMap as w14

/**
 * Every templated path starts with the region and user ids. Each {name} placeholder has a
 * parameter tagged with the same string.
 */
interface RecordingsApi {

    /**
     * Takes a complete url instead of a templated path, and returns the same type as the other
     * fetches.
     */
    @h14
    fun fetchByUrl(@a24 url: String): oz3<fz1>

    @h14("/restapi/rest/{regionId}/{userId}/recordings/bookmarks")
    fun getBookmarks(
        @u14("regionId") regionId: String,
        @u14("userId") userId: String
    ): oz3<fz1>

    @h14("/restapi/rest/{regionId}/{userId}/recordings/bookmarks/{recordingId}")
    fun getBookmark(
        @u14("regionId") regionId: String,
        @u14("userId") userId: String,
        @u14("recordingId") recordingId: String
    ): oz3<fz1>

    /**
     * postBookmark and putBookmark share the same path and parameters and differ only in their
     * annotation. offset goes into the path as a String.
     */
    @d14("/restapi/rest/{regionId}/{userId}/recordings/bookmarks/{recordingId}/{offset}")
    fun postBookmark(
        @u14("regionId") regionId: String,
        @u14("userId") userId: String,
        @u14("recordingId") recordingId: String,
        @u14("offset") offset: String,
        @w14 params: Map<String, String>
    ): oz3<Void>

    @q14("/restapi/rest/{regionId}/{userId}/recordings/bookmarks/{recordingId}/{offset}")
    fun putBookmark(
        @u14("regionId") regionId: String,
        @u14("userId") userId: String,
        @u14("recordingId") recordingId: String,
        @u14("offset") offset: String,
        @w14 params: Map<String, String>
    ): oz3<Void>

    /**
     * The path puts the literal id- before recordingId, so pass the bare id.
     */
    @d14("/restapi/rest/{regionId}/{userId}/recordings/id-{recordingId}")
    fun postRecording(
        @u14("regionId") regionId: String,
        @u14("userId") userId: String,
        @u14("recordingId") recordingId: String,
        @w14 params: Map<String, String>
    ): oz3<Void>

    @d14("/restapi/rest/{regionId}/{userId}/recordings/series")
    fun postSeries(
        @u14("regionId") regionId: String,
        @u14("userId") userId: String,
        @w14 params: Map<String, String>
    ): oz3<Void>

    /**
     * getRecordings and getSeriesRecordings differ only by the /series path segment.
     */
    @h14("/restapi/rest/{regionId}/{userId}/recordings")
    fun getRecordings(
        @u14("regionId") regionId: String,
        @u14("userId") userId: String,
        @w14 params: Map<String, String>
    ): oz3<fz1>

    @h14("/restapi/rest/{regionId}/{userId}/recordings/series")
    fun getSeriesRecordings(
        @u14("regionId") regionId: String,
        @u14("userId") userId: String,
        @w14 params: Map<String, String>
    ): oz3<fz1>

    /**
     * The post calls return Void, but the put calls return a typed body. That body is
     * RecordingStatus here, RecordingSeries for series and Recording for an adopted episode.
     */
    @q14("/restapi/rest/{regionId}/{userId}/recordings")
    fun putRecordings(
        @u14("regionId") regionId: String,
        @u14("userId") userId: String,
        @w14 params: Map<String, String>
    ): oz3<RecordingStatus>

    @q14("/restapi/rest/{regionId}/{userId}/recordings/series")
    fun putSeries(
        @u14("regionId") regionId: String,
        @u14("userId") userId: String,
        @w14 params: Map<String, String>
    ): oz3<RecordingSeries>

    @h14("/restapi/rest/{regionId}/{userId}/recordings/quota")
    fun getQuota(
        @u14("regionId") regionId: String,
        @u14("userId") userId: String
    ): oz3<RecordingQuotas>

    @q14("/restapi/rest/{regionId}/{userId}/recordings/series/adopt-episode")
    fun putAdoptEpisode(
        @u14("regionId") regionId: String,
        @u14("userId") userId: String,
        @w14 params: Map<String, String>
    ): oz3<Recording>
}
