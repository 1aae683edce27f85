package tv.fenlebex

import retrofit2.http.Url as a24
import retrofit2.http.GET as h14
import retrofit2.http.Header as k14
import retrofit2.Call as oz3
import retrofit2.http.PUT as r14
import retrofit2.http.Path as u14
import retrofit2.http.QueryMap as w14
import retrofit2.http.Tag as z14
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardAction
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardItem
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardResponse
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardRow
import tv.fenlebex.api.data.remote.rest.api.serialization.UserPreferences
import tv.fenlebex.api.data.remote.rest.api.serialization.VideoDetails
import tv.fenlebex.api.data.remote.rest.api.serialization.WatchDashboard

/**
 * Fixed paths carry placeholders named after the String arguments, such as regionId and userId.
 * Methods without a path take the full address in url.
 */
interface DashboardApi3 {

    @h14("/restapi/tvdashboard/{regionId}/{userId}/home-screen")
    fun getHomeScreen(
    @u14("regionId") regionId: String,
    @u14("userId") userId: String,
    @w14 params: Map<String, String>
    ): oz3<DashboardResponse>

    @h14("/restapi/tvdashboard/{regionId}/{userId}/categories")
    fun getCategories(
    @u14("regionId") regionId: String,
    @u14("userId") userId: String,
    @w14 params: Map<String, String>
    ): oz3<DashboardRow>

    @h14
    fun getRow(@a24 url: String): oz3<DashboardRow>

    @h14
    fun getSubcategories(@a24 url: String): oz3<DashboardResponse>

    @h14
    fun getSubcategoryContent(@a24 url: String): oz3<DashboardRow>

    @h14
    fun getContentDetails(@a24 url: String): oz3<VideoDetails>

    @h14
    fun getNextContent(@a24 url: String): oz3<DashboardItem>

    @h14
    fun getContentActions(@a24 url: String): oz3<List<DashboardAction>>

    /**
     * Shares its path with updateProfile. Profile-scoped calls send profileUid under the
     * X-Profile-Uid name.
     */
    @h14("/restapi/tvdashboard/{regionId}/{userId}/profile")
    fun getProfile(
    @k14("X-Profile-Uid") profileUid: String,
    @u14("regionId") regionId: String,
    @u14("userId") userId: String
    ): oz3<UserPreferences>

    /**
     * Takes an extra tag argument and returns oz3<Void>, so no response body is mapped.
     */
    @r14("/restapi/tvdashboard/{regionId}/{userId}/profile")
    fun updateProfile(
    @k14("X-Profile-Uid") profileUid: String,
    @u14("regionId") regionId: String,
    @u14("userId") userId: String,
    @w14 params: Map<String, String>,
    @z14 tag: String
    ): oz3<Void>

    /**
     * Differs from likeContent only in the last path segment. contentType and contentId fill the
     * path.
     */
    @r14("/restapi/tvdashboard/{regionId}/{userId}/contents/{contentType}/{contentId}/favorite")
    fun favoriteContent(
    @k14("X-Profile-Uid") profileUid: String,
    @u14("regionId") regionId: String,
    @u14("userId") userId: String,
    @u14("contentType") contentType: String,
    @u14("contentId") contentId: String,
    @w14 params: Map<String, String>
    ): oz3<Void>

    @r14("/restapi/tvdashboard/{regionId}/{userId}/contents/{contentType}/{contentId}/like")
    fun likeContent(
    @k14("X-Profile-Uid") profileUid: String,
    @u14("regionId") regionId: String,
    @u14("userId") userId: String,
    @u14("contentType") contentType: String,
    @u14("contentId") contentId: String,
    @w14 params: Map<String, String>
    ): oz3<Void>

    @h14("/restapi/tvdashboard/{regionId}/{userId}/series/{seriesId}/seasons")
    fun getSeasons(
    @k14("X-Profile-Uid") profileUid: String,
    @u14("regionId") regionId: String,
    @u14("userId") userId: String,
    @u14("seriesId") seriesId: String,
    @w14 params: Map<String, String>
    ): oz3<WatchDashboard>

    /**
     * seasonId sits under seriesId in the path, so both ids must refer to the same series.
     */
    @h14("/restapi/tvdashboard/{regionId}/{userId}/series/{seriesId}/seasons/{seasonId}")
    fun getSeasonContent(
    @k14("X-Profile-Uid") profileUid: String,
    @u14("regionId") regionId: String,
    @u14("userId") userId: String,
    @u14("seriesId") seriesId: String,
    @u14("seasonId") seasonId: String,
    @w14 params: Map<String, String>
    ): oz3<DashboardRow>

    @h14("/restapi/tvdashboard/{regionId}/{userId}/contents/search")
    fun searchContents(
    @u14("regionId") regionId: String,
    @u14("userId") userId: String,
    @w14 params: Map<String, String>
    ): oz3<DashboardRow>

    @h14
    fun getSimilarContent(@a24 url: String): oz3<DashboardRow>

    /**
     * Same path shape as favorite and like but ending in actions. Unlike getContentActions, it
     * builds the address from ids and profileUid.
     */
    @h14("/restapi/tvdashboard/{regionId}/{userId}/contents/{contentType}/{contentId}/actions")
    fun getProfileContentActions(
    @k14("X-Profile-Uid") profileUid: String,
    @u14("regionId") regionId: String,
    @u14("userId") userId: String,
    @u14("contentType") contentType: String,
    @u14("contentId") contentId: String,
    @w14 params: Map<String, String>
    ): oz3<List<DashboardAction>>
}
