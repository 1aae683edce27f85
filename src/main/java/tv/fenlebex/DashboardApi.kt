/*
 * Declares the dashboard content calls: rows for categories, the home screen, search, series
 * seasons and subcategories; per-content actions, likes and favorites; and reading or updating the
 * recommendation profile. Most calls can fail when no user is logged in or authenticated, as well
 * as on REST errors. The url-based action and detail lookups, and the profile update that takes an
 * explicit user, declare only RestApiException.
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
import tv.fenlebex.api.data.exceptions.NoUserAuthenticatedException
import tv.fenlebex.api.data.exceptions.NoUserLoggedInException
import tv.fenlebex.api.data.exceptions.RestApiException
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardContentType

interface DashboardApi {
    /**
     * Returns a single row, unlike getHomeScreen, which returns a list of rows.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getCategories(): DashboardRowDto

    /**
     * Needs both the series and the season id, while getSeriesSeasons below takes only the series
     * id and returns a different result type.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getSeriesSeason(seriesId: String, seasonId: String): DashboardRowDto
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getSeriesSeasons(seriesId: String): DashboardSeriesSeasonsDto

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getHomeScreen(): List<DashboardRowDto>

    /**
     * Search results come back as one row rather than a list of rows.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun search(query: String): DashboardRowDto

    /**
     * Identifies content by id and type, while the overload below takes a url instead and declares
     * only RestApiException.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getContentActions(contentId: String, contentType: DashboardContentType): List<DashboardActionDto>

    /**
     * Returns nothing, so a failed update can surface only as one of the declared exceptions.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun updateLikeStatus(contentId: String, contentType: DashboardContentType, likeStatus: DashboardActionLikeStatusDto)

    @Throws(RestApiException::class)
    fun getContentActions(url: String): List<DashboardActionDto>
    @Throws(RestApiException::class)
    fun getContentDetails(url: String): DashboardContentDetailsDto
    /**
     * Like the other url-based getters, this takes a url instead of content ids, but it still
     * declares the user-session exceptions.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getSimilarContent(url: String): DashboardRowDto
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getNextContent(url: String): DashboardContentDto
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getRow(url: String): DashboardRowDto
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getSubcategories(url: String): List<DashboardRowDto>
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getSubcategoryContent(url: String): DashboardRowDto

    /**
     * Updates the favorite status of a content resource.
     *
     * @param contentId the content resource id
     * @param contentType the type of the content resource
     * @param favorite should mark the resource as favorite (true) or not (false)
     */
	@Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
	fun updateFavoriteStatus(contentId: String,
                             contentType: DashboardContentType,
                             favorite: Boolean)

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
	fun getRecommendationProfile(): DashboardRecommendationProfileDto

    /**
     * Reports the outcome as a Boolean besides the declared exceptions; the overload below takes
     * the user explicitly and declares only RestApiException.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
	fun updateRecommendationProfile(dashboardRecommendationProfile: DashboardRecommendationProfileDto) : Boolean
	@Throws(RestApiException::class)
	fun updateRecommendationProfile(dashboardRecommendationProfile: DashboardRecommendationProfileDto, user: UserDto) : Boolean
}
