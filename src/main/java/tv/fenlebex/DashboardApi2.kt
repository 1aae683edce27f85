/*
 * Declares the blocking dashboard calls: fetching rows, pages, promoted and search rows, content
 * and its details, seasons and actions, reading and updating the recommendation profile, and
 * setting favorites and like status. Each method is marked with RestApiException through @Throws,
 * so Java callers see it as a checked exception. Most calls take the UserDto the request is made
 * for, while getContentActions and getContentDetails take only a URL. Calls with a url parameter
 * fetch that address directly, whereas fetchContentActions, getSeriesSeasons and getSeasonContent
 * take ids.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.DashboardActionDto
import tv.fenlebex.api.data.dto.DashboardActionLikeStatusDto
import tv.fenlebex.api.data.dto.DashboardContentDetailsDto
import tv.fenlebex.api.data.dto.DashboardContentDto
import tv.fenlebex.api.data.dto.DashboardRecommendationProfileDto
import tv.fenlebex.api.data.dto.DashboardRowDto
import tv.fenlebex.api.data.dto.DashboardSeriesSeasonsDto
import tv.fenlebex.api.data.dto.UserDto
import tv.fenlebex.api.data.exceptions.RestApiException
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardContentType

interface DashboardApi2 {

    /**
     * Returns a single row for the user, while getDashboardRows returns the dashboard as a list of
     * rows.
     */
    @Throws(RestApiException::class)
    fun getDashboard(user: UserDto): DashboardRowDto

    @Throws(RestApiException::class)
    fun getDashboardRows(user: UserDto): List<DashboardRowDto>

    @Throws(RestApiException::class)
    fun getRow(user: UserDto, url: String): DashboardRowDto

    @Throws(RestApiException::class)
    fun getRows(user: UserDto, url: String): List<DashboardRowDto>

    @Throws(RestApiException::class)
    fun getPromotedRow(user: UserDto, url: String): DashboardRowDto

    @Throws(RestApiException::class)
    fun getPageRow(user: UserDto, url: String): DashboardRowDto

    @Throws(RestApiException::class)
    fun getContent(user: UserDto, url: String): DashboardContentDto

    @Throws(RestApiException::class)
    fun getContentActions(url: String): List<DashboardActionDto>

    /**
     * Looks up actions by content id and type for a user, unlike getContentActions, which takes a
     * ready URL.
     */
    @Throws(RestApiException::class)
    fun fetchContentActions(user: UserDto, contentId: String, contentType: DashboardContentType): List<DashboardActionDto>

    @Throws(RestApiException::class)
    fun search(user: UserDto, query: String): DashboardRowDto


    @Throws(RestApiException::class)
    fun getContentDetails(url: String): DashboardContentDetailsDto

    @Throws(RestApiException::class)
    fun getSeriesSeasons(user: UserDto, seriesId: String): DashboardSeriesSeasonsDto

    @Throws(RestApiException::class)
    fun getSeasonContent(user: UserDto, seriesId: String, seasonId: String): DashboardRowDto

    @Throws(RestApiException::class)
    fun getRecommendationProfile(user: UserDto): DashboardRecommendationProfileDto

    /**
     * The Boolean reports the outcome of the update; failures may also surface as
     * RestApiException.
     */
    @Throws(RestApiException::class)
    fun updateRecommendationProfile(user: UserDto, dashboardRecommendationProfile: DashboardRecommendationProfileDto): Boolean

    /**
     * Passing false for favorite clears the flag through the same call.
     */
    @Throws(RestApiException::class)
    fun setFavorite(user: UserDto, contentId: String, contentType: DashboardContentType, favorite: Boolean): Boolean

    @Throws(RestApiException::class)
    fun setLikeStatus(user: UserDto, contentId: String, contentType: DashboardContentType, likeStatus: DashboardActionLikeStatusDto): Boolean

}
