/*
 * Declares the dashboard operations: fetching rows, content details, actions, series seasons and
 * the recommendation profile, running searches, and updating favorite, like and
 * recommendation-profile state. getContentActions and updateRecommendationProfile are each
 * overloaded, and each pair differs in the exceptions it declares. DefaultDashboardService
 * implements every method by delegating to DashboardApi.
 */
package tv.fenlebex.api.domain.service.dashboard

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

/**
 * Methods that return a List have non-null return types, so callers need no null check for
 * them. The single-object getters may return null.
 */
interface IDashboardService {

    /**
     * This returns a single row, not a list, so it is nullable, unlike getSubcategories and
     * getHomeScreen.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getCategories(): DashboardRowDto?

    @Throws(RestApiException::class)
    fun getContentActions(url: String): List<DashboardActionDto>

    /**
     * This overload also declares the two no-user exceptions, which the url-based overload above
     * does not. Java callers switching between them face different throws clauses.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getContentActions(contentId: String, contentType: DashboardContentType): List<DashboardActionDto>

    /**
     * getContentDetails declares only RestApiException, so Java callers are never made to handle
     * the no-user exceptions for it.
     */
    @Throws(RestApiException::class)
    fun getContentDetails(url: String): DashboardContentDetailsDto?

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getHomeScreen(): List<DashboardRowDto>

    /**
     * A null result is allowed here, so callers have to handle the case where no next content is
     * returned.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getNextContent(url: String): DashboardContentDto?

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getRecommendationProfile(): DashboardRecommendationProfileDto?

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getRow(url: String): DashboardRowDto?

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getSeriesSeason(seriesId: String, seasonId: String): DashboardRowDto?

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getSeriesSeasons(seriesId: String): DashboardSeriesSeasonsDto?

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getSimilarContent(url: String): DashboardRowDto?

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getSubcategories(url: String): List<DashboardRowDto>

    /**
     * This returns one nullable row for a subcategory url, while getSubcategories returns a
     * non-null list of rows.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getSubcategoryContent(url: String): DashboardRowDto?

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun search(query: String): DashboardRowDto?

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun updateFavoriteStatus(contentId: String, contentType: DashboardContentType, favorite: Boolean)

    /**
     * There is no return value, so success is the normal return and any failure shows up only as a
     * thrown exception.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun updateLikeStatus(
        contentId: String,
        contentType: DashboardContentType,
        likeStatus: DashboardActionLikeStatusDto
    )

    /**
     * Unlike the favorite and like updates, this returns a Boolean. The meaning of false is left
     * to the implementation.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun updateRecommendationProfile(dashboardRecommendationProfile: DashboardRecommendationProfileDto)
            : Boolean

    /**
     * The overload that takes an explicit UserDto declares only RestApiException, while the
     * one-argument form above also lists the two no-user exceptions.
     */
    @Throws(RestApiException::class)
    fun updateRecommendationProfile(
        dashboardRecommendationProfile: DashboardRecommendationProfileDto,
        user: UserDto
    ): Boolean
}
