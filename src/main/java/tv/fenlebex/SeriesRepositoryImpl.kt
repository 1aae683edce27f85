/*
 * Serves series, seasons and episodes with a cache-first pattern: each lookup reads the local
 * SeriesCache, and on a miss it asks the remote ContentService, saves what comes back, and maps
 * the serialized result to a DTO. The two series-info lookups go straight to the remote service
 * and never touch the cache. Every public lookup first resolves the current logged-in user through
 * the UserManager, so it can fail before any cache read. The user's whole favorites list is
 * written to the cache by setCurrentUser, and getAllSeries depends on that refresh before it reads
 * locally.
 */
package tv.fenlebex

import javax.inject.Inject

import tv.fenlebex.api.data.dto.EpisodeDto
import tv.fenlebex.api.data.dto.SeasonDto
import tv.fenlebex.api.data.dto.SeriesDto
import tv.fenlebex.api.data.dto.SeriesInfoDto
import tv.fenlebex.api.data.dto.UserDto
import tv.fenlebex.api.data.exceptions.NoUserAuthenticatedException
import tv.fenlebex.api.data.exceptions.NoUserLoggedInException
import tv.fenlebex.api.data.exceptions.RestApiException
import tv.fenlebex.api.data.remote.rest.api.serialization.SeasonDetail
import tv.fenlebex.api.data.remote.rest.api.serialization.SeriesEpisode
import tv.fenlebex.api.data.remote.rest.api.serialization.SeriesInfo
import tv.fenlebex.api.data.remote.rest.api.serialization.ShowDetail

import unnamed.Logging

class SeriesRepositoryImpl @Inject constructor(
    private val seriesLocalRepository: SeriesCache,
    private val seriesRemoteRepository: ContentService,
    private val userRepository: UserManager,
    private val seriesMapper: EntityMapper<SeriesDto, MovieDetails, ShowDetail>,
    private val seasonMapper: EntityMapper<SeasonDto, SeasonEntity, SeasonDetail>,
    private val episodeMapper: EntityMapper<EpisodeDto, EpisodeEntity, SeriesEpisode>,
    private val seriesInfoMapper: EntityMapper<SeriesInfoDto, Any, SeriesInfo>
) : ContentSource {
    @Throws(RestApiException::class)
    private fun fetchAndStoreSeries(user: UserDto) {
        Logging.log("Fetching series")
        val favorites = seriesRemoteRepository.getFavoriteItems(user)
        val timestamp: Long = favorites.first
        val series = favorites.second
        seriesLocalRepository.saveSeriesList(series, timestamp)
    }

    @Throws(RestApiException::class)
    override fun setCurrentUser(currentUser: UserDto) {
        fetchAndStoreSeries(currentUser)
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun getEpisodeById(episodeId: String): EpisodeDto? {
        Logging.log("Requesting episode with id [$episodeId]")
        // The user is resolved before the cache check, so a missing login fails the call even when
        // the episode is already cached.
        val user = userRepository.getCurrentLoggedInUser()
        val episode = seriesLocalRepository.getEpisodeById(episodeId)
        return if (episode != null) {
            episode
        } else {
            // A non-null remote episode is cached before it is mapped, so the next call for the
            // same id is served locally; a null result is not cached, so a repeated miss asks the
            // remote service again.
            val ep = seriesRemoteRepository.getEpisodeInfo(user, episodeId)
            Logging.log("fetched episode for ID [$episodeId]: $ep")
            if (ep != null) {
                seriesLocalRepository.saveEpisodes(listOf(ep))
                val episodeDto = episodeMapper.fromSerialized(ep)
                episodeDto
            } else {
                null
            }
        }
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun getSeasonsForSeriesId(seriesId: String): List<SeasonDto> {
        Logging.log("Requesting seasons for series id [$seriesId]")
        val user = userRepository.getCurrentLoggedInUser()
        // The series must exist locally, keyed by this user's id, before its seasons are read; if
        // the remote service also has no such series, the method returns an empty list and never
        // asks for seasons.
        val seriesExist = seriesLocalRepository.getSeriesById(seriesId, user.id) != null
        Logging.log("seriesExist: $seriesExist")
        if (!seriesExist) {
        val series = seriesRemoteRepository.getFavoriteItem(user, seriesId) ?: return emptyList()
            Logging.log("series: $series")
            seriesLocalRepository.saveSeries(series)
            Logging.log("series persisted")
        }
        var seasons: List<SeasonDto>? = seriesLocalRepository.getSeasonsForSeriesId(seriesId)
        Logging.log("seasons: $seasons")
        // An empty cached list counts as a miss, so a series with zero stored seasons triggers a
        // remote fetch on every call.
        if (seasons.isNullOrEmpty())
            seasons = null
        if (seasons == null) { //load the seasons remotely and store them locally
            Logging.log("getSeasonsForSeries")
            val remoteSeasons = seriesRemoteRepository.getSeasonEpisodes(user, seriesId)
            Logging.log("retrieved remote seasons: " + remoteSeasons.second)
            // The pair's first element is passed as the second argument to saveSeasons. The
            // returned list is mapped from the remote data itself, not read back from the cache.
            seriesLocalRepository.saveSeasons(remoteSeasons.second, remoteSeasons.first)
            seasons = seasonMapper.toPojoList(remoteSeasons.second)
        }
        return seasons
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun getSeriesById(id: String): SeriesDto? {
        Logging.log("Requesting series by id: $id")
        val user = userRepository.getCurrentLoggedInUser()
        // Same cache-then-remote order as getEpisodeById; a null remote result leaves series null
        // and nothing is stored.
        var series = seriesLocalRepository.getSeriesById(id, user.id)
        if (series == null) {
            val remoteSeries = seriesRemoteRepository.getFavoriteItem(user, id)
            if (remoteSeries != null) {
                seriesLocalRepository.saveSeries(remoteSeries)
                val seriesDto = seriesMapper.fromSerialized(remoteSeries)
                series = seriesDto
            }
        }
        return series
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun getSeriesInfoByContentInfoId(contentInfoId: String): SeriesInfoDto? {
        val user = userRepository.getCurrentLoggedInUser()
        // No caching here; the inner return exits the function with the mapped value, and a null
        // remote result yields null.
        return seriesRemoteRepository.getContentInfo(user, contentInfoId)?.let {
                    return seriesInfoMapper.fromSerialized(it)
                }

    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun getSeriesInfoByMediaUid(mediaId: String): SeriesInfoDto? {
        val user = userRepository.getCurrentLoggedInUser()
        return seriesRemoteRepository.getMediaInfo(user, mediaId)?.let {
                    return seriesInfoMapper.fromSerialized(it)
                }

    }


    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun getAllSeries(): List<SeriesDto> {
        Logging.log("Requesting all series")
        val user: UserDto = userRepository.getCurrentLoggedInUser()
        // Every call re-fetches the full favorites list from the remote service before reading the
        // cache, so a RestApiException is raised even when cached series are available.
        setCurrentUser(user)
        return seriesLocalRepository.getAllSeries(user.id)
    }
}
