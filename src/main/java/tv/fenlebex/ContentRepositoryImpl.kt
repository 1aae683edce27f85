/*
 * Caches series, seasons and episodes through AppDatabase's seriesDao. Saving turns REST models
 * (ShowDetail, SeasonDetail, SeriesEpisode) into entities with the three injected mappers. Reading
 * turns stored entities back into DTOs, attaching each season's episodes with a further query
 * keyed by season id. saveSeriesList clears series before inserting, while saveSeries, saveSeasons
 * and saveEpisodes only insert.
 */
package tv.fenlebex

import javax.inject.Inject

import tv.fenlebex.api.data.dto.EpisodeDto
import tv.fenlebex.api.data.dto.SeasonDto
import tv.fenlebex.api.data.dto.SeriesDto
import tv.fenlebex.api.data.local.database.AppDatabase
import tv.fenlebex.api.data.remote.rest.api.serialization.SeasonDetail
import tv.fenlebex.api.data.remote.rest.api.serialization.SeriesEpisode
import tv.fenlebex.api.data.remote.rest.api.serialization.ShowDetail

/**
 * Cache implementation for series entities backed by [AppDatabase] and mapping them with
 * series entity mappers
 */
class ContentRepositoryImpl @Inject constructor(
    private val appDatabase: AppDatabase,
    private val seriesMapper: EntityMapper<SeriesDto, MovieDetails, ShowDetail>,
    private val seasonMapper: EntityMapper<SeasonDto, SeasonEntity, SeasonDetail>,
    private val episodeMapper: EntityMapper<EpisodeDto, EpisodeEntity, SeriesEpisode>
) : SeriesCache {

    override fun getAllSeries(userId: String): List<SeriesDto> {
        // The DAO result is returned as is, without passing through seriesMapper.
        return appDatabase.seriesDao.getSeriesList()
    }

    override fun getSeriesById(seriesId: String, userId: String): SeriesDto? {
        return appDatabase.seriesDao.getSeriesById(seriesId)
    }

    override fun getEpisodeById(id: String): EpisodeDto? {
        // When no episode is stored, null is returned without calling the mapper.
        return appDatabase.seriesDao.getEpisodeById(id)?.let {
            episodeMapper.toPojo(it)
        }
    }

    override fun getSeasonsForSeriesId(seriesId: String): List<SeasonDto> {
        return appDatabase.seriesDao.getSeasonsForSeriesId(seriesId).let {
            // Seasons are mapped first, then each copy is filled with episodes from its own query,
            // so n seasons cost n+1 DAO calls.
            seasonMapper.toPojos(it).map {
                it.copy(episodes = episodeMapper.toPojos(appDatabase.seriesDao.getEpisodesForSeason(it.id)))
            }
        }

    }
    /**
     * Saves given list of series together with their season and episodes
     *
     * @param seriesList list of series received from REST service
     * @param validityInMillis validity period of saved data, in milliseconds
     */
    override fun saveSeriesList(seriesList: List<ShowDetail>, validityInMillis: Long) {
        // Series are cleared before inserting so the stored series reflect seriesList instead of
        // accumulating across saves.
        appDatabase.seriesDao.deleteSeries()
        appDatabase.seriesDao.insertSeries(
            seriesMapper.toEntityList(seriesList)
        )
        // Seasons of every show are flattened into one list; a show whose seasons are null
        // contributes none.
        saveSeasons(
            seriesList.flatMap { it.seasons.orEmpty() },
            validityInMillis
        )
    }

    override fun saveSeasons(seasonList: List<SeasonDetail>, validityInMillis: Long) {
        // Seasons are inserted before their episodes; episodes are flattened from all seasons,
        // with a null episode list counted as empty.
        appDatabase.seriesDao.insertSeasons(
            seasonMapper.toEntityList(seasonList)
        )
        appDatabase.seriesDao.insertEpisodes(
            episodeMapper.toEntityList(seasonList.flatMap { it.episodes.orEmpty() })
        )
    }

    override fun saveSeries(series: ShowDetail) {
        appDatabase.seriesDao.insertSeries(listOf(seriesMapper.toEntity(series)))
        // A series with null seasons is stored alone, with no season or episode inserts.
        series.seasons?.let {
            appDatabase.seriesDao.insertSeasons(seasonMapper.toEntityList(it))
            appDatabase.seriesDao.insertEpisodes(
                episodeMapper.toEntityList(
                    it.flatMap { seasonDetail ->
                        seasonDetail.episodes.orEmpty()
                    }
                )
            )
        }

    }

    override fun getSeasonById(seasonId: String, seriesId: String): SeasonDto? {
        // Null from getSeason propagates to the result; otherwise the mapped season gets its
        // episodes attached the same way as in getSeasonsForSeriesId.
        return appDatabase.seriesDao.getSeason(seasonId, seriesId).let {
            it?.let { it1 ->
                seasonMapper.toPojo(it1)
            }
        }?.let {
            it.copy(episodes = episodeMapper.toPojos(appDatabase.seriesDao.getEpisodesForSeason(it.id)))
        }
    }

    override fun saveEpisodes(episodeList: List<SeriesEpisode>) {
        appDatabase.seriesDao.insertEpisodes(
            episodeMapper.toEntityList(episodeList)
        )
    }
}
