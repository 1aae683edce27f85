/*
 * Fetches series data for the user's region from SeriesApi and returns serialization types. Single
 * lookups run through the inherited callForResponse and keep the first value of its pair. List
 * lookups go through the RemoteRequester, which is given a response class and a fresh instance.
 * They return a pair of an expiry time from secondsToMillis and the collected items. Every call
 * takes the region from the UserDto.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.UserDto
import tv.fenlebex.api.data.exceptions.RestApiException
import tv.fenlebex.api.data.remote.rest.api.serialization.SeasonDetail
import tv.fenlebex.api.data.remote.rest.api.serialization.SeriesEpisode
import tv.fenlebex.api.data.remote.rest.api.serialization.SeriesInfo
import tv.fenlebex.api.data.remote.rest.api.serialization.ShowDetail
import kotlin.Pair
import javax.inject.Inject

class SeriesRepositoryImpl2
@Inject
constructor(
    private val seriesRestApi: SeriesApi,
    private val paginationRestService : RemoteRequester
) : ContentService, RestCallExecutor() {

    @Throws(RestApiException::class)
    override fun getContentInfo(user: UserDto, contentInfoId: String): SeriesInfo? {
        // Queries media content filtered by content_info_id and keeps only the first entry of the
        // page.
        val page = callForResponse(
            seriesRestApi.getMediaContent(
                user.getRegionId(),
                mapOf(Pair("content_info_id", contentInfoId))
            )
        ).first
        // firstOrNull gives null for an empty page, so callers must handle a missing series.
        return page.list.firstOrNull()?.seriesInfo
    }

    @Throws(RestApiException::class)
    override fun getFavoriteItems(user: UserDto): Pair<Long, List<ShowDetail>> {
        val languageCode = user.getLanguageCode()
        // The series list is requested in the user's language. Its count from the requester is
        // passed as seconds to getExpirationTime, and the result becomes the pair's first value.
        val call = paginationRestService.request(seriesRestApi.getSeries(user.getRegionId(), mapOf(Pair("language", languageCode))),ContentListCache2::class.java,ContentListCache2())
        return Pair(getExpirationTime(call.getCount()), call.response.items)
    }

    @Throws(RestApiException::class)
    override fun getFavoriteItem(user: UserDto, id: String): ShowDetail? {
        // include_details is sent as the string "true" because query map values are strings. The
        // user's language is added as well.
        return callForResponse(
            seriesRestApi.getSeriesDetails(
                user.getRegionId(), id, mapOf(Pair("include_details", true.toString()), Pair("language", user.getLanguageCode()))
            )
        ).first
    }

    @Throws(RestApiException::class)
    override fun getSeasonEpisodes(
        user: UserDto,
        seriesId: String
    ): Pair<Long, List<SeasonDetail>> {
        // Season episodes use the same paged path as the favorites but send no language parameter.
        val call = paginationRestService.request(seriesRestApi.getSeriesSeasons(user.getRegionId(), seriesId, mapOf(Pair("include_details", true.toString()))), SeriesItemsResponse::class.java,SeriesItemsResponse())
        return Pair(getExpirationTime(call.getCount()), call.response.items)
    }

    @Throws(RestApiException::class)
    override fun getMediaInfo(user: UserDto, mediaId: String): SeriesInfo? {
        // Same endpoint as getContentInfo, but filtered by content_media_id_list with a single id.
        val page = callForResponse(
            seriesRestApi.getMediaContent(
                user.getRegionId(),
                mapOf(Pair("content_media_id_list", mediaId))
            )
        ).first
        return page.list.firstOrNull()?.seriesInfo
    }

    @Throws(RestApiException::class)
    override fun getEpisodeInfo(user: UserDto, episodeId: String): SeriesEpisode? {
        return callForResponse(seriesRestApi.getEpisode(user.getRegionId(), episodeId)).first
    }

}

/**
 * These helpers are private, so they are visible only in this file. getExpirationTime extends
 * RestCallExecutor so it can reach secondsToMillis, and inside the repository it is called on
 * this.
 */
private fun UserDto.getRegionId() = regionId
private fun UserDto.getLanguageCode() = languageCode
private fun RestCallExecutor.getExpirationTime(seconds: Int) = secondsToMillis(seconds)
