/*
 * Implements IDashboardService as a pass-through to the injected DashboardApi. Each override hands
 * its arguments unchanged to the DashboardApi method of the same name and returns that result. No
 * state is kept and no exception is caught, so repository failures and null results reach callers
 * as they are. Most overrides let Kotlin infer their return type from the repository call, so a
 * signature change in DashboardApi shows up here as a compile error against the interface.
 */
package tv.fenlebex.api.domain.service.dashboard

import javax.inject.Inject

import tv.fenlebex.DashboardApi
import tv.fenlebex.api.data.dto.DashboardActionLikeStatusDto
import tv.fenlebex.api.data.dto.DashboardRecommendationProfileDto
import tv.fenlebex.api.data.dto.DashboardRowDto
import tv.fenlebex.api.data.dto.UserDto
import tv.fenlebex.api.data.exceptions.NoUserAuthenticatedException
import tv.fenlebex.api.data.exceptions.NoUserLoggedInException
import tv.fenlebex.api.data.exceptions.RestApiException
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardContentType

internal class DefaultDashboardService @Inject constructor(
    private val dashboardRepository: DashboardApi
) : IDashboardService {

    /**
     * Like most methods here, this one declares the two no-user exceptions alongside
     * RestApiException. These lists only affect Java-visible signatures and match the interface's.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun getCategories() = dashboardRepository.getCategories()

    /**
     * This url overload declares only RestApiException, while the contentId and contentType
     * overload further down also declares the two no-user exceptions.
     */
    @Throws(RestApiException::class)
    override fun getContentActions(url: String) = dashboardRepository.getContentActions(url)

    /**
     * getContentDetails also declares only RestApiException.
     */
    @Throws(RestApiException::class)
    override fun getContentDetails(url: String) = dashboardRepository.getContentDetails(url)

    /**
     * Here, unlike getSubcategories, the non-null List type the interface requires comes only from
     * inference on the repository call.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun getHomeScreen() = dashboardRepository.getHomeScreen()

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun getNextContent(url: String) = dashboardRepository.getNextContent(url)

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun getRecommendationProfile() = dashboardRepository.getRecommendationProfile()

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun getRow(url: String) = dashboardRepository.getRow(url)

    /**
     * Both ids are Strings, so swapping seriesId and seasonId would still compile. The order shown
     * must match the repository's parameters.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun getSeriesSeason(seriesId: String, seasonId: String) =
        dashboardRepository.getSeriesSeason(seriesId, seasonId)

    /**
     * This returns DashboardSeriesSeasonsDto, not a row, so it is the one lookup here whose result
     * has a different shape.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun getSeriesSeasons(seriesId: String) =
        dashboardRepository.getSeriesSeasons(seriesId)

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun getSimilarContent(url: String) = dashboardRepository.getSimilarContent(url)

    /**
     * The return type is written out here. This holds the override to the interface's non-null
     * List instead of relying on the type inferred from the repository call.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun getSubcategories(url: String)
            : List<DashboardRowDto> = dashboardRepository.getSubcategories(url)

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun getSubcategoryContent(url: String) =
        dashboardRepository.getSubcategoryContent(url)

    /**
     * The query is forwarded without trimming or an empty check, so an empty query is left for the
     * repository to handle.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun search(query: String) = dashboardRepository.search(query)

    /**
     * This overrides a Unit function, so the repository call's inferred type has to be Unit. A
     * repository method that returned a value would break compilation.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun updateFavoriteStatus(
        contentId: String,
        contentType: DashboardContentType,
        favorite: Boolean
    ) = dashboardRepository.updateFavoriteStatus(contentId, contentType, favorite)

    /**
     * The same Unit rule as updateFavoriteStatus applies. likeStatus is passed as the DTO without
     * conversion.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun updateLikeStatus(
        contentId: String,
        contentType: DashboardContentType,
        likeStatus: DashboardActionLikeStatusDto
    ) = dashboardRepository.updateLikeStatus(contentId, contentType, likeStatus)

    /**
     * This one-argument overload returns the repository's Boolean and declares the no-user
     * exceptions.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun updateRecommendationProfile(
        dashboardRecommendationProfile: DashboardRecommendationProfileDto
    ) = dashboardRepository.updateRecommendationProfile(dashboardRecommendationProfile)

    /**
     * This overload is keyed by content id and type instead of a url. It resolves to the
     * two-argument DashboardApi method.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun getContentActions(
        contentId: String,
        contentType: DashboardContentType
    ) = dashboardRepository.getContentActions(contentId, contentType)

    /**
     * The overload that takes an explicit UserDto declares only RestApiException, unlike the
     * one-argument variant above.
     */
    @Throws(RestApiException::class)
    override fun updateRecommendationProfile(
        dashboardRecommendationProfile: DashboardRecommendationProfileDto,
        user: UserDto
    ) = dashboardRepository.updateRecommendationProfile(dashboardRecommendationProfile, user)
}
