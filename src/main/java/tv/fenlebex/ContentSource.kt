package tv.fenlebex

import tv.fenlebex.api.data.dto.EpisodeDto
import tv.fenlebex.api.data.dto.SeasonDto
import tv.fenlebex.api.data.dto.SeriesDto
import tv.fenlebex.api.data.dto.SeriesInfoDto
import tv.fenlebex.api.data.dto.UserDto
import tv.fenlebex.api.data.exceptions.NoUserAuthenticatedException
import tv.fenlebex.api.data.exceptions.NoUserLoggedInException
import tv.fenlebex.api.data.exceptions.RestApiException

/**
 * Every fetch here declares both no-user exceptions alongside RestApiException, so callers must
 * handle a missing or unauthenticated user separately from a failed request.
 */
interface ContentSource {

    /**
     * Takes no user argument.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getAllSeries(): List<SeriesDto>

    /**
     * Retrieves the data from all seasons with a certain series ID.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getSeasonsForSeriesId(seriesId: String): List<SeasonDto>

    /**
     * Retrieves the series with the given ID.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getSeriesById(id: String): SeriesDto?

    /**
     * Retrieves a single episode with the given ID.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getEpisodeById(episodeId: String): EpisodeDto?

    /**
     * Looks up by media UID, while getSeriesInfoByContentInfoId looks up by content info ID; both
     * return SeriesInfoDto.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getSeriesInfoByMediaUid(mediaId: String): SeriesInfoDto?

    /**
     * Retrieves [SeriesInfoDto] linked to content info with ID [contentInfoId].
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getSeriesInfoByContentInfoId(contentInfoId: String): SeriesInfoDto?

    /**
     * Declares only RestApiException, not the no-user exceptions the fetches declare.
     */
    @Throws(RestApiException::class)
    fun setCurrentUser(currentUser: UserDto)
}
