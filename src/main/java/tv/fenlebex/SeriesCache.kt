package tv.fenlebex

import tv.fenlebex.api.data.dto.EpisodeDto
import tv.fenlebex.api.data.dto.SeasonDto
import tv.fenlebex.api.data.dto.SeriesDto
import tv.fenlebex.api.data.remote.rest.api.serialization.SeasonDetail
import tv.fenlebex.api.data.remote.rest.api.serialization.SeriesEpisode
import tv.fenlebex.api.data.remote.rest.api.serialization.ShowDetail

/**
 * List stores take a validity in milliseconds. storeSeries and storeEpisodes take none.
 */
interface SeriesCache {

    fun getSeriesForUser(userId: String): List<SeriesDto>

    fun getSeries(seriesId: String, userId: String): SeriesDto

    /**
     * A season is looked up together with its seriesId.
     */
    fun getSeason(seasonId: String, seriesId: String): SeasonDto

    fun storeSeriesList(seriesList: List<ShowDetail>, validityInMillis: Long)

    fun storeSeries(series: ShowDetail)

    fun storeSeasons(seasonList: List<SeasonDetail>, validityInMillis: Long)

    fun storeEpisodes(episodeList: List<SeriesEpisode>)

    fun getEpisodeById(id: String) : EpisodeDto

    fun getSeasonsForSeriesId(seriesId: String): List<SeasonDto>

}
