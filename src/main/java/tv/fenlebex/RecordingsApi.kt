/*
 * Declares the Retrofit REST calls for a user's recordings, series recordings, playback bookmarks
 * and recording quota. Almost every call is addressed by region and user ids placed in the path.
 * Calls that read lists, or calls that change state, pass extra options as a query map. A call's
 * HTTP verb comes from its annotation, not its method name: postBookmark, postRecording and
 * postSeries send DELETE requests, and putBookmark, putRecordings, putSeries and putAdoptEpisode
 * send POST requests. Untyped results come back as raw Gson JsonElement for the caller to map, and
 * Call<Void> results have no body.
 */
package tv.fenlebex

import tv.fenlebex.api.data.remote.rest.api.serialization.Recording
import tv.fenlebex.api.data.remote.rest.api.serialization.RecordingQuotas
import tv.fenlebex.api.data.remote.rest.api.serialization.RecordingSeries
import tv.fenlebex.api.data.remote.rest.api.serialization.RecordingStatus

import retrofit2.http.Url
import retrofit2.http.DELETE
import com.google.gson.JsonElement
import retrofit2.http.GET
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface RecordingsApi {

    @GET
    fun fetchByUrl(@Url url: String): Call<JsonElement>

    @GET("/restapi/rest/{regionId}/{userId}/recordings/bookmarks")
    fun getBookmarks(
        @Path("regionId") regionId: String,
        @Path("userId") userId: String
    ): Call<JsonElement>

    @GET("/restapi/rest/{regionId}/{userId}/recordings/bookmarks/{recordingId}")
    fun getBookmark(
        @Path("regionId") regionId: String,
        @Path("userId") userId: String,
        @Path("recordingId") recordingId: String
    ): Call<JsonElement>

    /**
     * Sends DELETE. The bookmark is identified by the recording id and offset path segments, with
     * any extra options given as query parameters.
     */
    @DELETE("/restapi/rest/{regionId}/{userId}/recordings/bookmarks/{recordingId}/{offset}")
    fun postBookmark(
        @Path("regionId") regionId: String,
        @Path("userId") userId: String,
        @Path("recordingId") recordingId: String,
        @Path("offset") offset: String,
        @QueryMap params: Map<String, String>
    ): Call<Void>

    /**
     * Sends POST to the same path as postBookmark, so only the verb tells the two calls apart.
     */
    @POST("/restapi/rest/{regionId}/{userId}/recordings/bookmarks/{recordingId}/{offset}")
    fun putBookmark(
        @Path("regionId") regionId: String,
        @Path("userId") userId: String,
        @Path("recordingId") recordingId: String,
        @Path("offset") offset: String,
        @QueryMap params: Map<String, String>
    ): Call<Void>

    /**
     * The literal "id-" goes in front of the recording id inside the same path segment.
     */
    @DELETE("/restapi/rest/{regionId}/{userId}/recordings/id-{recordingId}")
    fun postRecording(
        @Path("regionId") regionId: String,
        @Path("userId") userId: String,
        @Path("recordingId") recordingId: String,
        @QueryMap params: Map<String, String>
    ): Call<Void>

    /**
     * Sends DELETE to the series collection path. Which series is affected depends only on the
     * query parameters.
     */
    @DELETE("/restapi/rest/{regionId}/{userId}/recordings/series")
    fun postSeries(
        @Path("regionId") regionId: String,
        @Path("userId") userId: String,
        @QueryMap params: Map<String, String>
    ): Call<Void>

    @GET("/restapi/rest/{regionId}/{userId}/recordings")
    fun getRecordings(
        @Path("regionId") regionId: String,
        @Path("userId") userId: String,
        @QueryMap params: Map<String, String>
    ): Call<JsonElement>

    @GET("/restapi/rest/{regionId}/{userId}/recordings/series")
    fun getSeriesRecordings(
        @Path("regionId") regionId: String,
        @Path("userId") userId: String,
        @QueryMap params: Map<String, String>
    ): Call<JsonElement>

    /**
     * The only recording call that returns a typed RecordingStatus, parsed by the client's
     * converter.
     */
    @POST("/restapi/rest/{regionId}/{userId}/recordings")
    fun putRecordings(
        @Path("regionId") regionId: String,
        @Path("userId") userId: String,
        @QueryMap params: Map<String, String>
    ): Call<RecordingStatus>

    @POST("/restapi/rest/{regionId}/{userId}/recordings/series")
    fun putSeries(
        @Path("regionId") regionId: String,
        @Path("userId") userId: String,
        @QueryMap params: Map<String, String>
    ): Call<RecordingSeries>

    @GET("/restapi/rest/{regionId}/{userId}/recordings/quota")
    fun getQuota(
        @Path("regionId") regionId: String,
        @Path("userId") userId: String
    ): Call<RecordingQuotas>

    /**
     * Returns the adopted episode as a Recording. The episode is identified only by the query
     * parameters.
     */
    @POST("/restapi/rest/{regionId}/{userId}/recordings/series/adopt-episode")
    fun putAdoptEpisode(
        @Path("regionId") regionId: String,
        @Path("userId") userId: String,
        @QueryMap params: Map<String, String>
    ): Call<Recording>
}
