/*
 * Describes the dashboard REST endpoints as a Retrofit interface, where each method returns an
 * unexecuted Call that the caller must execute or enqueue. Fixed-path methods build the URL from
 * region and user ids and append options from a query map. Methods that take only a @Url request
 * whatever URL the caller passes in. Profile-scoped calls send the profile uid in the
 * X-Profile-Uid header. The PUT writes return Call<Void>, so no body is parsed.
 */
package tv.fenlebex

import retrofit2.http.Url
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.Call
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap
import retrofit2.http.Tag
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardAction
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardItem
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardResponse
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardRow
import tv.fenlebex.api.data.remote.rest.api.serialization.UserPreferences
import tv.fenlebex.api.data.remote.rest.api.serialization.VideoDetails
import tv.fenlebex.api.data.remote.rest.api.serialization.WatchDashboard

interface DashboardApi3 {

    /**
     * Returns the whole home screen as one DashboardResponse. Every entry in the query map becomes
     * a query parameter, and an empty map adds none.
     */
    @GET("/restapi/tvdashboard/{regionId}/{userId}/home-screen")
    fun getHomeScreen(
    @Path("regionId") regionId: String,
    @Path("userId") userId: String,
    @QueryMap params: Map<String, String>
    ): Call<DashboardResponse>

    @GET("/restapi/tvdashboard/{regionId}/{userId}/categories")
    fun getCategories(
    @Path("regionId") regionId: String,
    @Path("userId") userId: String,
    @QueryMap params: Map<String, String>
    ): Call<DashboardRow>

    @GET
    fun getRow(@Url url: String): Call<DashboardRow>

    @GET
    fun getSubcategories(@Url url: String): Call<DashboardResponse>

    @GET
    fun getSubcategoryContent(@Url url: String): Call<DashboardRow>

    @GET
    fun getContentDetails(@Url url: String): Call<VideoDetails>

    @GET
    fun getNextContent(@Url url: String): Call<DashboardItem>

    /**
     * Fetches content actions from a caller-given URL without a profile header;
     * getProfileContentActions builds the same list from fixed path parts.
     */
    @GET
    fun getContentActions(@Url url: String): Call<List<DashboardAction>>

    /**
     * Carries the profile uid in a header, so the path holds only the region and user ids.
     */
    @GET("/restapi/tvdashboard/{regionId}/{userId}/profile")
    fun getProfile(
    @Header("X-Profile-Uid") profileUid: String,
    @Path("regionId") regionId: String,
    @Path("userId") userId: String
    ): Call<UserPreferences>

    /**
     * Takes an extra tag argument and returns Call<Void>, so no response body is mapped.
     */
    @PUT("/restapi/tvdashboard/{regionId}/{userId}/profile")
    fun updateProfile(
    @Header("X-Profile-Uid") profileUid: String,
    @Path("regionId") regionId: String,
    @Path("userId") userId: String,
    @QueryMap params: Map<String, String>,
    @Tag tag: String
    ): Call<Void>

    /**
     * Differs from likeContent only in the last path segment: both identify content by type and id
     * and return no body.
     */
    @PUT("/restapi/tvdashboard/{regionId}/{userId}/contents/{contentType}/{contentId}/favorite")
    fun favoriteContent(
    @Header("X-Profile-Uid") profileUid: String,
    @Path("regionId") regionId: String,
    @Path("userId") userId: String,
    @Path("contentType") contentType: String,
    @Path("contentId") contentId: String,
    @QueryMap params: Map<String, String>
    ): Call<Void>

    @PUT("/restapi/tvdashboard/{regionId}/{userId}/contents/{contentType}/{contentId}/like")
    fun likeContent(
    @Header("X-Profile-Uid") profileUid: String,
    @Path("regionId") regionId: String,
    @Path("userId") userId: String,
    @Path("contentType") contentType: String,
    @Path("contentId") contentId: String,
    @QueryMap params: Map<String, String>
    ): Call<Void>

    /**
     * Lists a series' seasons as a WatchDashboard; getSeasonContent then loads one season's items
     * by seasonId as a DashboardRow.
     */
    @GET("/restapi/tvdashboard/{regionId}/{userId}/series/{seriesId}/seasons")
    fun getSeasons(
    @Header("X-Profile-Uid") profileUid: String,
    @Path("regionId") regionId: String,
    @Path("userId") userId: String,
    @Path("seriesId") seriesId: String,
    @QueryMap params: Map<String, String>
    ): Call<WatchDashboard>

    @GET("/restapi/tvdashboard/{regionId}/{userId}/series/{seriesId}/seasons/{seasonId}")
    fun getSeasonContent(
    @Header("X-Profile-Uid") profileUid: String,
    @Path("regionId") regionId: String,
    @Path("userId") userId: String,
    @Path("seriesId") seriesId: String,
    @Path("seasonId") seasonId: String,
    @QueryMap params: Map<String, String>
    ): Call<DashboardRow>

    /**
     * Takes the search terms only through the query map, since the path holds just the region and
     * user ids.
     */
    @GET("/restapi/tvdashboard/{regionId}/{userId}/contents/search")
    fun searchContents(
    @Path("regionId") regionId: String,
    @Path("userId") userId: String,
    @QueryMap params: Map<String, String>
    ): Call<DashboardRow>

    /**
     * Loads similar content from a caller-given URL, without building a path from ids.
     */
    @GET
    fun getSimilarContent(@Url url: String): Call<DashboardRow>

    /**
     * Profile-scoped form of getContentActions, addressed by content type and id instead of a URL.
     */
    @GET("/restapi/tvdashboard/{regionId}/{userId}/contents/{contentType}/{contentId}/actions")
    fun getProfileContentActions(
    @Header("X-Profile-Uid") profileUid: String,
    @Path("regionId") regionId: String,
    @Path("userId") userId: String,
    @Path("contentType") contentType: String,
    @Path("contentId") contentId: String,
    @QueryMap params: Map<String, String>
    ): Call<List<DashboardAction>>
}
