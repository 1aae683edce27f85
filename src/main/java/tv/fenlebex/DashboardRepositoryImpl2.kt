/*
 * Reads and updates dashboard data over REST. Each method builds path arguments from the user
 * (uid, regionId, id) and often a query or body map, then runs the call through callForResponse
 * from RestCallExecutor. That call returns a pair: first holds the parsed body and second carries
 * the HTTP code. Read methods pass first to an injected EntityMapper, and most of them also give
 * the user's ageRating as a string argument. Write methods return whether the code was 200. No
 * field is reassigned after construction.
 */
package tv.fenlebex

import java.util.HashMap
import javax.inject.Inject
import tv.fenlebex.api.data.dto.DashboardActionDto
import tv.fenlebex.api.data.dto.DashboardActionLikeStatusDto
import tv.fenlebex.api.data.dto.DashboardContentDetailsDto
import tv.fenlebex.api.data.dto.DashboardContentDto
import tv.fenlebex.api.data.dto.DashboardItemDto
import tv.fenlebex.api.data.dto.DashboardRecommendationProfileDto
import tv.fenlebex.api.data.dto.DashboardRowDto
import tv.fenlebex.api.data.dto.DashboardSeriesSeasonsDto
import tv.fenlebex.api.data.dto.UserDto
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardContentType
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardAction
import tv.fenlebex.api.data.remote.rest.api.serialization.VideoDetails as DashboardContentDetails
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardItem
import tv.fenlebex.api.data.remote.rest.api.serialization.UserPreferences as DashboardRecommendationProfile
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardRow
import tv.fenlebex.api.data.remote.rest.api.serialization.WatchDashboard as DashboardSeries

class DashboardRepositoryImpl2 @Inject constructor(
        private val dashboardRestApi : DashboardApi3,
        private val deviceLocalRepository: DeviceLocalRepository,
        private val dashboardRecommendationProfileMapper : EntityMapper<DashboardRecommendationProfileDto, Any, DashboardRecommendationProfile>,
        private val dashboardRowMapper : EntityMapper<DashboardRowDto, Any, DashboardRow>,
        private val dashboardContentDetailsMapper : EntityMapper<DashboardContentDetailsDto, Any, DashboardContentDetails>,
        private val dashboardSeriesSeasonsMapper : EntityMapper<DashboardSeriesSeasonsDto, Any, DashboardSeries>,
        private val dashboardActionMapper : EntityMapper<DashboardActionDto, Any, DashboardAction>,
        private val dashboardItemMapper : EntityMapper<DashboardItemDto, Any, DashboardItem>
) : RestCallExecutor(), DashboardApi2 {
    /**
     * Each of the four profile flags is sent as the string "true" or "false", so the body is a
     * flat map of strings. user.id is passed in two argument positions, following the API method's
     * signature.
     */
    override fun updateRecommendationProfile(user: UserDto, dashboardRecommendationProfile: DashboardRecommendationProfileDto): Boolean {
        val body = HashMap<String, String>().also {
            it["isFirstUse"] = dashboardRecommendationProfile.isFirstUse.toString()
            it["isRecommendationPersonalized"] = dashboardRecommendationProfile.isRecommendationPersonalized.toString()
            it["isDashboardDefaultScreen"] = dashboardRecommendationProfile.isDashboardDefaultScreen.toString()
            it["shouldSendData"] = dashboardRecommendationProfile.shouldSendData.toString()
        }
        val response = callForResponse(
                dashboardRestApi.updateProfile(
                        user.uid,
                        user.regionId,
                        user.id,
                        body,
                        user.id
                )
        )
        // Only an exact 200 counts as success, so any other status, including other 2xx codes,
        // returns false.
        return response.second.code == 200
    }

    /**
     * pageSize is fixed at "50" and language comes from the user. The age rating reaches the
     * mapper as a string, for example 12 becomes "12".
     */
    override fun getSeasonContent(user: UserDto, seriesId: String, seasonId: String): DashboardRowDto = dashboardRowMapper.fromSerialized(
            callForResponse(
                    dashboardRestApi.getSeasonContent(
                            user.uid,
                            user.regionId,
                            user.id,
                            seriesId,
                            seasonId,
                            HashMap<String, String>().also {
                                it["language"] = user.languageCode
                                it["pageSize"] = "50"
                            }
                    )
            ).first, user.ageRating.toString()
    )

    /**
     * The raw query goes under "q" with no pageSize. Unlike the season and profile calls, this
     * call takes no user uid.
     */
    override fun search(user: UserDto, query: String): DashboardRowDto = dashboardRowMapper.fromSerialized(
            callForResponse(
                    dashboardRestApi.searchContents(
                            user.regionId,
                            user.id,
                            HashMap<String, String>().also {
                                it["q"] = query
                                it["language"] = user.languageCode
                            }
                    )
            ).first, user.ageRating.toString()
    )

    /**
     * rows is the file-private extension at the end of this file and reads dashboardRows.
     * toPojoList maps each row with the same age-rating argument.
     */
    override fun getDashboardRows(user: UserDto): List<DashboardRowDto> = dashboardRowMapper.toPojoList(
            callForResponse(
                    dashboardRestApi.getHomeScreen(
                            user.regionId,
                            user.id,
                            HashMap<String, String>().also {
                                it["pageSize"] = "50"
                                it["language"] = user.languageCode
                            }
                    )
            ).first.rows, user.ageRating.toString()
    )

    /**
     * The item mapper's result is cast to DashboardContentDto. If the mapper returns any other
     * DashboardItemDto type, the cast throws ClassCastException.
     */
    override fun getContent(user: UserDto, url: String): DashboardContentDto = dashboardItemMapper.fromSerialized(
            callForResponse(dashboardRestApi.getNextContent(url)).first, user.ageRating.toString()
    ) as DashboardContentDto

    /**
     * This method is driven only by the URL, so no user context and no age rating reach the
     * mapper.
     */
    override fun getContentActions(url: String): List<DashboardActionDto> = dashboardActionMapper.toPojoList(
            callForResponse(dashboardRestApi.getContentActions(url)).first
    )

    /**
     * Like getContentActions, this sends only the URL and passes no extra mapper argument.
     */
    override fun getContentDetails(url: String): DashboardContentDetailsDto = dashboardContentDetailsMapper.fromSerialized(
            callForResponse(dashboardRestApi.getContentDetails(url)).first
    )

    /**
     * Reads the profile that updateRecommendationProfile writes, addressed by the same uid,
     * regionId and id.
     */
    override fun getRecommendationProfile(user: UserDto): DashboardRecommendationProfileDto {
        return dashboardRecommendationProfileMapper.fromSerialized(
                callForResponse(
                        dashboardRestApi.getProfile(
                                user.uid,
                                user.regionId,
                                user.id
                        )
                ).first
        )
    }

    /**
     * Calls getSubcategoryContent. getPromotedRow and getPageRow differ only in the API method
     * they call: getRow and getSimilarContent.
     */
    override fun getRow(user: UserDto, url: String): DashboardRowDto {
        return dashboardRowMapper.fromSerialized(callForResponse(dashboardRestApi.getSubcategoryContent(url)).first, user.ageRating.toString())
    }

    override fun getPromotedRow(user: UserDto, url: String): DashboardRowDto {
        return dashboardRowMapper.fromSerialized(callForResponse(dashboardRestApi.getRow(url)).first, user.ageRating.toString())
    }

    override fun getPageRow(user: UserDto, url: String): DashboardRowDto =
            dashboardRowMapper.fromSerialized(callForResponse(dashboardRestApi.getSimilarContent(url)).first, user.ageRating.toString())

    /**
     * Same mapping path as getDashboardRows, but the URL is supplied by the caller and no query
     * map is sent.
     */
    override fun getRows(user: UserDto, url: String): List<DashboardRowDto> = dashboardRowMapper.toPojoList(
            callForResponse(dashboardRestApi.getSubcategories(url)).first.rows, user.ageRating.toString()
    )

    /**
     * Uses the same fixed "50" page size and language parameters as getSeasonContent.
     */
    override fun getSeriesSeasons(user: UserDto, seriesId: String): DashboardSeriesSeasonsDto =
            dashboardSeriesSeasonsMapper.fromSerialized(
                    callForResponse(
                            dashboardRestApi.getSeasons(
                                    user.uid,
                                    user.regionId,
                                    user.id,
                                    seriesId,
                                    HashMap<String, String>().also {
                                        it["language"] = user.languageCode
                                        it["pageSize"] = "50"
                                    }
                            )
                    ).first, user.ageRating.toString()
            )

    /**
     * Sends only the language parameter and maps the categories response as one row, not as a
     * list.
     */
    override fun getDashboard(user: UserDto): DashboardRowDto = dashboardRowMapper.fromSerialized(
            callForResponse(
                    dashboardRestApi.getCategories(
                            user.regionId,
                            user.id,
                            HashMap<String, String>().also { it["language"] = user.languageCode })
            ).first, user.ageRating.toString()
    )

    /**
     * contentType.name sends the enum constant's declared name as a path argument.
     */
    override fun fetchContentActions(
            user: UserDto,
            contentId: String,
            contentType: DashboardContentType
    ): List<DashboardActionDto> = dashboardActionMapper.toPojoList(
            callForResponse(
                    dashboardRestApi.getProfileContentActions(
                            user.uid,
                            user.regionId,
                            user.id,
                            contentType.name,
                            contentId,
                            HashMap<String, String>().also {
                                it["language"] = user.languageCode
                            }
                    )
            ).first
    )

    override fun setFavorite(
            user: UserDto,
            contentId: String,
            contentType: DashboardContentType,
            favorite: Boolean
    ): Boolean {
        // device_uid is read from DeviceLocalRepository on every call, so a changed device id is
        // used on the next request.
        val body = HashMap<String, String>().also {
            it["favorite"] = favorite.toString()
            it["device_uid"] = deviceLocalRepository.deviceId
        }
        val response = callForResponse(
                dashboardRestApi.favoriteContent(
                        user.uid,
                        user.regionId,
                        user.id,
                        contentType.name,
                        contentId,
                        body
                )
        )
        return response.second.code == 200
    }

    override fun setLikeStatus(
            user: UserDto,
            contentId: String,
            contentType: DashboardContentType,
            likeStatus: DashboardActionLikeStatusDto
    ): Boolean {
        val body = HashMap<String, String>().also {
            // The status value is likeStatus.toString(), so the text sent depends on how that type
            // renders itself.
            it["status"] = likeStatus.toString()
        }
        val response = callForResponse(
                dashboardRestApi.likeContent(
                        user.uid,
                        user.regionId,
                        user.id,
                        contentType.name,
                        contentId,
                        body
                )
        )
        return response.second.code == 200
    }

}

/**
 * A file-private alias that lets getDashboardRows and getRows read dashboardRows as rows.
 */
private val tv.fenlebex.api.data.remote.rest.api.serialization.DashboardResponse.rows get() = dashboardRows
