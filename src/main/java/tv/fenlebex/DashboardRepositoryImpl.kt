/*
 * Implements DashboardApi by passing each request to the DashboardApi2 remote repository, usually
 * after fetching the user from UserManager. Most methods call getCurrentLoggedInUser on every call
 * instead of caching the user. Because the user is fetched before the remote request, a missing or
 * unauthenticated user fails before any request is sent. getContentDetails, the url-only
 * getContentActions and the two-argument updateRecommendationProfile do not look up a user, and
 * they declare only RestApiException. Results are returned exactly as the remote layer gives them.
 */
package tv.fenlebex

import javax.inject.Inject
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
 * The class holds only these two injected dependencies and no state of its own.
 */
class DashboardRepositoryImpl @Inject constructor(
    private val dashboardRemoteRepository: DashboardApi2,
    private val userRepository: UserManager
) : DashboardApi {

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun getNextContent(url: String): DashboardContentDto {
        val user = userRepository.getCurrentLoggedInUser()
        return dashboardRemoteRepository.getContent(user, url)
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun getCategories(): DashboardRowDto {
        val user = userRepository.getCurrentLoggedInUser()
        return dashboardRemoteRepository.getDashboard(user)
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun search(query: String): DashboardRowDto {
        val user = userRepository.getCurrentLoggedInUser()
        return dashboardRemoteRepository.search(user, query)
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun getSeriesSeason(seriesId: String, seasonId: String): DashboardRowDto {
        val user = userRepository.getCurrentLoggedInUser()
        return dashboardRemoteRepository.getSeasonContent(user, seriesId, seasonId)
    }

    /**
     * Calls the remote getPromotedRow. getSubcategoryContent below calls the remote getRow, so the
     * two are not interchangeable despite their names.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun getRow(url: String): DashboardRowDto {
        val user = userRepository.getCurrentLoggedInUser()
        return dashboardRemoteRepository.getPromotedRow(user, url)
    }

    /**
     * Never calls UserManager, so this method cannot itself raise the NoUser exceptions.
     */
    @Throws(RestApiException::class)
    override fun getContentDetails(url: String): DashboardContentDetailsDto {
        return dashboardRemoteRepository.getContentDetails(url)
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun getSeriesSeasons(seriesId: String): DashboardSeriesSeasonsDto {
        val user = userRepository.getCurrentLoggedInUser()
        return dashboardRemoteRepository.getSeriesSeasons(user, seriesId)
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun getSubcategoryContent(url: String): DashboardRowDto {
        val user = userRepository.getCurrentLoggedInUser()
        return dashboardRemoteRepository.getRow(user, url)
    }


    /**
     * Gets the whole list of rows in one call through getDashboardRows.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun getHomeScreen(): List<DashboardRowDto> {
        val user = userRepository.getCurrentLoggedInUser()
        return dashboardRemoteRepository.getDashboardRows(user)
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun getSubcategories(url: String): List<DashboardRowDto> {
        val user = userRepository.getCurrentLoggedInUser()
        return dashboardRemoteRepository.getRows(user, url)
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun getSimilarContent(url: String): DashboardRowDto {
        val user = userRepository.getCurrentLoggedInUser()
        return dashboardRemoteRepository.getPageRow(user, url)
    }

    /**
     * This overload is keyed only by url and needs no user. The contentId and contentType overload
     * below does need a logged-in user.
     */
    @Throws(RestApiException::class)
    override fun getContentActions(url: String): List<DashboardActionDto> {
        return dashboardRemoteRepository.getContentActions(url)
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun updateFavoriteStatus(contentId: String, contentType: DashboardContentType, favorite: Boolean) {
        val user = userRepository.getCurrentLoggedInUser()
        dashboardRemoteRepository.setFavorite(user, contentId, contentType, favorite)
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun updateLikeStatus(
        contentId: String,
        contentType: DashboardContentType,
        likeStatus: DashboardActionLikeStatusDto
    ) {
        val user = userRepository.getCurrentLoggedInUser()
        dashboardRemoteRepository.setLikeStatus(user, contentId, contentType, likeStatus)
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun getRecommendationProfile(): DashboardRecommendationProfileDto {
        val user = userRepository.getCurrentLoggedInUser()
        return dashboardRemoteRepository.getRecommendationProfile(user)
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun updateRecommendationProfile(dashboardRecommendationProfile: DashboardRecommendationProfileDto): Boolean {
        return updateRecommendationProfile(
            dashboardRecommendationProfile,
            userRepository.getCurrentLoggedInUser()
        )
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun getContentActions(
        contentId: String,
        contentType: DashboardContentType
    ): List<DashboardActionDto> {
        val user = userRepository.getCurrentLoggedInUser()
        return dashboardRemoteRepository.fetchContentActions(user, contentId, contentType)
    }

    @Throws(RestApiException::class)
    override fun updateRecommendationProfile(
        dashboardRecommendationProfile: DashboardRecommendationProfileDto,
        user: UserDto
    ): Boolean {
        return dashboardRemoteRepository.updateRecommendationProfile(
            user,
            dashboardRecommendationProfile
        )
    }
}
