/*
 * Service contract for fetching a series, its info, its seasons and single episodes by their ids.
 */
package tv.fenlebex.api.domain.service.series

import tv.fenlebex.api.data.dto.EpisodeDto
import tv.fenlebex.api.data.dto.SeasonDto
import tv.fenlebex.api.data.dto.SeriesDto
import tv.fenlebex.api.data.dto.SeriesInfoDto
import tv.fenlebex.api.data.exceptions.NoUserAuthenticatedException
import tv.fenlebex.api.data.exceptions.NoUserLoggedInException
import tv.fenlebex.api.data.exceptions.RestApiException

interface ISeriesService {
	@Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
	fun getSeriesById(id: String): SeriesDto

	/**
	 * A SeriesInfoDto can be requested by a content-info id here or by a media uid in the next
	 * method.
	 */
	@Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
	fun getSeriesInfoByContentInfoId(contentInfoId: String): SeriesInfoDto

	@Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
	fun getSeriesInfoByMediaUid(mediaId: String): SeriesInfoDto

	@Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
	fun getSeasonsForSeriesId(seriesId: String): List<SeasonDto>

	@Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
	fun getEpisodeById(episodeId: String): EpisodeDto
}
