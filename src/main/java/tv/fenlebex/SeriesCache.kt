/*
 * Cache contract for series, seasons and episodes: saves take serialized REST types (ShowDetail,
 * SeasonDetail, SeriesEpisode), while reads return DTOs.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.EpisodeDto
import tv.fenlebex.api.data.dto.SeasonDto
import tv.fenlebex.api.data.dto.SeriesDto
import tv.fenlebex.api.data.remote.rest.api.serialization.SeasonDetail
import tv.fenlebex.api.data.remote.rest.api.serialization.SeriesEpisode
import tv.fenlebex.api.data.remote.rest.api.serialization.ShowDetail

/**
 * List saves take a validity in milliseconds. saveSeries and saveEpisodes take none.
 */
interface SeriesCache {

    /**
     * Series reads are scoped by userId, while season and episode reads take no user.
     */
    fun getAllSeries(userId: String): List<SeriesDto>

    fun getSeriesById(seriesId: String, userId: String): SeriesDto?

    fun getSeasonById(seasonId: String, seriesId: String): SeasonDto?

    fun saveSeriesList(seriesList: List<ShowDetail>, validityInMillis: Long)

    fun saveSeries(series: ShowDetail)

    fun saveSeasons(seasonList: List<SeasonDetail>, validityInMillis: Long)

    fun saveEpisodes(episodeList: List<SeriesEpisode>)

    fun getEpisodeById(id: String) : EpisodeDto?

    fun getSeasonsForSeriesId(seriesId: String): List<SeasonDto>

}
