/*
 * Holds series with their seasons and episodes. A season is addressed by its season id together
 * with its series id, while an episode is found by its own id or by its season id.
 */
package tv.fenlebex.api.data.local.database.dao

import tv.fenlebex.EpisodeEntity
import tv.fenlebex.SeasonEntity
import tv.fenlebex.MovieDetails as SeriesEntity
import tv.fenlebex.api.data.dto.SeriesDto

interface SeriesDao {

    fun getSeriesList(): List<SeriesDto>

    fun getSeriesById(id: String): SeriesDto?

    fun getSeason(seasonId: String, seriesId: String): SeasonEntity?

    fun getSeasonsForSeriesId(seriesId: String): List<SeasonEntity>

    fun getEpisodeById(id: String): EpisodeEntity?

    fun getEpisodesForSeason(seasonId: String): List<EpisodeEntity>

    /**
     * Takes no id; deleteSeason is the only scoped delete, and episodes have no delete of their
     * own here.
     */
    fun deleteSeries()

    fun deleteSeason(seasonId: String, seriesId: String)

    fun insertSeasons(seasons: List<SeasonEntity>)

    fun insertEpisodes(episodes: List<EpisodeEntity>)

    fun insertSeries(series: List<SeriesEntity>)
}
