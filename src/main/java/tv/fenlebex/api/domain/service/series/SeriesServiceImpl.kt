/*
 * Looks up series, series info, seasons and episodes by passing each call to the injected
 * ContentSource. The single-item lookups assert that the result is non-null. A missing item
 * therefore ends the call with a NullPointerException instead of returning null. The season list
 * is returned exactly as the source gives it.
 */
package tv.fenlebex.api.domain.service.series

import javax.inject.Inject

import tv.fenlebex.ContentSource
import tv.fenlebex.api.data.dto.EpisodeDto
import tv.fenlebex.api.data.dto.SeasonDto
import tv.fenlebex.api.data.dto.SeriesDto
import tv.fenlebex.api.data.dto.SeriesInfoDto
import tv.fenlebex.api.data.exceptions.NoUserAuthenticatedException
import tv.fenlebex.api.data.exceptions.NoUserLoggedInException
import tv.fenlebex.api.data.exceptions.RestApiException

internal class SeriesServiceImpl @Inject constructor(
	private val seriesRepository: ContentSource,
) : ISeriesService {

	@Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
	override fun getSeriesById(id: String): SeriesDto {
		// The !! turns a null lookup for an unknown id into a NullPointerException, which is not
		// one of the exceptions listed in @Throws.
		return seriesRepository.getSeriesById(id)!!
	}

	@Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
	override fun getSeriesInfoByContentInfoId(contentInfoId: String): SeriesInfoDto {
		return seriesRepository.getSeriesInfoByContentInfoId(contentInfoId)!!
	}

	@Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
	override fun getSeriesInfoByMediaUid(mediaId: String): SeriesInfoDto {
		return seriesRepository.getSeriesInfoByMediaUid(mediaId)!!
	}

	@Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
	override fun getSeasonsForSeriesId(seriesId: String): List<SeasonDto> {
		// This lookup has no null assertion, unlike the single-item lookups. The list passes
		// through unchanged, whether or not it is empty.
		return seriesRepository.getSeasonsForSeriesId(seriesId)
	}

	@Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
	override fun getEpisodeById(episodeId: String): EpisodeDto {
		return seriesRepository.getEpisodeById(episodeId)!!
	}

}
