/*
 * Answers program-guide queries for the logged-in user: per-category EPG grids, one channel's
 * programs, single programs, the current or next program on a channel, and remote favorites.
 * Date-based queries first check the date against a remotely configured day offset. They then give
 * a CachedContentLoader three pieces: a local query keyed by user id, a remote request for the
 * day's programs, and a persist step that stores fetched items with channel names. Single-program
 * lookups read the local store first. On a miss they fetch the program remotely and convert it
 * with a parental-lock flag computed for its channel.
 */
package tv.fenlebex

import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import javax.inject.Inject
import tv.fenlebex.api.data.dto.ProgramDetailedDto
import tv.fenlebex.api.data.dto.ProgramDto
import tv.fenlebex.api.data.dto.UserDto
import tv.fenlebex.api.data.exceptions.ChannelCategoryException
import tv.fenlebex.api.data.exceptions.NoUserAuthenticatedException
import tv.fenlebex.api.data.exceptions.NoUserLoggedInException
import tv.fenlebex.api.data.exceptions.ProgramNotFoundException
import tv.fenlebex.api.data.exceptions.RestApiException
import tv.fenlebex.api.data.local.cache.ILocalCache
import tv.fenlebex.api.data.local.cache.LocalCacheKey
import tv.fenlebex.api.data.local.repository.properties.RemoteProperty
import tv.fenlebex.api.data.local.repository.properties.RemotePropertyReader
import tv.fenlebex.api.data.remote.rest.api.serialization.ProgramItem
import tv.fenlebex.api.data.util.CachedContentLoader
import tv.fenlebex.api.data.util.CachedContentLoader.ContentLoader
import tv.fenlebex.api.data.util.CachedContentLoader.ContentProvider
import tv.fenlebex.api.data.util.LoaderProcessId
import tv.fenlebex.api.data.util.TimeUtils2
import tv.fenlebex.api.domain.repository.channel.IChannelRepository
import unnamed.Logging

/**
 * Holds no state of its own. Reads go to epgLocalRepository, which also receives stored items.
 * epgRemoteRepository supplies fetched programs and handles favorite operations.
 */
class ProgramRepositoryImpl @Inject constructor(
        private val localCache: ILocalCache,
        private val epgLocalRepository: tv.fenlebex.ProgramRepository,
        private val epgRemoteRepository: tv.fenlebex.EpgRemoteRepository,
        private val channelRepository: IChannelRepository,
        private val parentalControlRepository: ParentalControlManager,
        private val userRepository: UserManager,
        private val remotePropertiesProvider: RemotePropertyReader
) : ProgramRepository3 {

    override fun clearCache() {
        // The pattern is the PROGRAMS key's name followed by "_%", a LIKE-style prefix match on
        // value keys. Only the local cache is cleared; epgLocalRepository is not touched here.
        val valueKeyLike = LocalCacheKey.PROGRAMS.name + "_%"
        Logging.log("Clearing cache by cacheKey like: %s", valueKeyLike)
        localCache.deleteValueKeyLike(valueKeyLike)
    }

    @Throws(InterruptedException::class, ChannelCategoryException::class, NoUserAuthenticatedException::class,
            NoUserLoggedInException::class, RestApiException::class)
    /**
     * Groups the loaded programs into a map keyed by channelId. The result of load() is forced
     * non-null with !!, so a null from the loader becomes a NullPointerException before grouping.
     */
    override fun getEpg(channelCategoryId: String, zonedDateTime: ZonedDateTime): Map<String, List<ProgramDto>> {
        // Channel ids are resolved before the range check, so errors from the category lookup
        // surface even for dates outside the EPG range.
        val channelIdList = channelRepository.getChannelIdsForCategory(channelCategoryId)
        // Outside the range, every channel of the category maps to one shared empty list, and
        // neither the user is looked up nor anything loaded. Here all category channels appear as
        // keys, while the grouped result below holds only channels that have programs.
        if (isOutsideEpgRange(zonedDateTime)) {
            val list = emptyList<ProgramDto>()
            return channelIdList.associate {Pair(it, list)}
        }
        // The same user object is captured by the local query, the remote request and the cache
        // step below.
        val user = userRepository.getCurrentLoggedInUser()
        val programs = CachedContentLoader<List<ProgramDto>>()
                .setContentLoader(object : ContentLoader<List<ProgramDto>> {
                    override fun load(): List<ProgramDto>? {
                        return epgLocalRepository.getProgramsForChannels(channelIdList, user.id, zonedDateTime)
                    }
                })
                .setContentProvider(object : ContentProvider<List<ProgramItem>>() {
                    override fun getProcessId(): LoaderProcessId
                            = LoaderProcessId.LOAD_PROGRAMS

                    // The remote request is not narrowed by category or channel; it asks for
                    // everything on the given date. The Long in the returned pair is handed to the
                    // loader untouched.
                    @Throws(RestApiException::class)
                    override fun requestData(): Pair<Long, List<ProgramItem>>
                            = epgRemoteRepository.getProgramsByDate(user, zonedDateTime)

                    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class,
                            RestApiException::class)
                    // Persisting goes through cachePrograms, which also reads all channel names,
                    // so channel lookup failures surface from this step.
                    override fun persistContent(content: List<ProgramItem>)
                            = cachePrograms(content, zonedDateTime)
                })
                .setCache(localCache, LocalCacheKey.PROGRAMS, zonedDateTime)
                .load()!!
        // key channelId
        val channelIdToProgramsMap = mutableMapOf<String, MutableList<ProgramDto>>()
        // Each channel's programs keep their loaded order, and the map is insertion-ordered, so
        // channels appear in order of their first program. Example: programs A(ch1), B(ch2),
        // C(ch1) give {ch1: [A, C], ch2: [B]}.
        for (dto in programs) {
            val channelId = dto.channelId
            var programDtos: MutableList<ProgramDto>? = channelIdToProgramsMap[channelId]
            if (programDtos == null) {
                programDtos = mutableListOf()
                channelIdToProgramsMap[channelId] = programDtos
            }
            programDtos.add(dto)
        }
        return channelIdToProgramsMap
    }

    @Throws(InterruptedException::class, ChannelCategoryException::class, NoUserAuthenticatedException::class,
            NoUserLoggedInException::class, RestApiException::class)
    /**
     * Same flow as getEpg, with the same cache key, process id, remote request and persist step.
     * Only the local query differs, returning detailed DTOs.
     */
    override fun getDetailedEpg(channelCategoryId: String, zonedDateTime: ZonedDateTime): Map<String, List<ProgramDetailedDto>> {
        val channelIdList = channelRepository.getChannelIdsForCategory(channelCategoryId)
        if (isOutsideEpgRange(zonedDateTime)) {
            val list = emptyList<ProgramDetailedDto>()
            return channelIdList.associate {Pair(it, list)}
        }
        val user = userRepository.getCurrentLoggedInUser()
        val programs = CachedContentLoader<List<ProgramDetailedDto>>()
                .setContentLoader(object : ContentLoader<List<ProgramDetailedDto>> {
                    override fun load(): List<ProgramDetailedDto>? {
                        return epgLocalRepository.getDetailedProgramsForChannels(channelIdList, user.id, zonedDateTime)
                    }
                })
                .setContentProvider(object : ContentProvider<List<ProgramItem>>() {
                    override fun getProcessId(): LoaderProcessId
                            = LoaderProcessId.LOAD_PROGRAMS

                    @Throws(RestApiException::class)
                    override fun requestData(): Pair<Long, List<ProgramItem>>
                            = epgRemoteRepository.getProgramsByDate(user, zonedDateTime)

                    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class,
                            RestApiException::class)
                    override fun persistContent(content: List<ProgramItem>)
                            = cachePrograms(content, zonedDateTime)
                })
                .setCache(localCache, LocalCacheKey.PROGRAMS, zonedDateTime)
                .load()!!
        // key channelId
        val channelIdToProgramsMap = mutableMapOf<String, MutableList<ProgramDetailedDto>>()
        // Grouped exactly as in getEpg; channels without programs are absent from the map.
        for (dto in programs) {
            val channelId = dto.channelId
            var programDtos: MutableList<ProgramDetailedDto>? = channelIdToProgramsMap[channelId]
            if (programDtos == null) {
                programDtos = mutableListOf()
                channelIdToProgramsMap[channelId] = programDtos
            }
            programDtos.add(dto)
        }
        return channelIdToProgramsMap
    }

    /**
     * Pure check on the DTO's flags with no store access. It is false when the program is not
     * recordable or is barred.
     */
    override fun isProgramAvailable(program: ProgramDto): Boolean {
        return program.recordable && !program.barred
    }

    @Throws(ProgramNotFoundException::class)
    override fun getProgramDetailed(programId: String): ProgramDetailedDto {
        val user = userRepository.getCurrentLoggedInUser()
        val detailedProgram = epgLocalRepository.getDetailedProgram(programId, user.id)
        // On a local miss, the program is fetched remotely and converted with the parental-lock
        // flag for its channel. If that channel is unknown locally, ProgramNotFoundException is
        // thrown even though the remote fetch found the program.
        return detailedProgram ?: run {
            val program = epgRemoteRepository.getProgram(user, programId)
            channelRepository.getChannel(program.channelId)?.let { channel ->
                epgLocalRepository.toDetailedProgram(program,
                        parentalControlRepository.isChannelProgramLocked(channel, program, user))
            } ?: throw ProgramNotFoundException("Channel with id ${program.channelId} not found")
        }
    }

    @Throws(InterruptedException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class)
    override fun getPrograms(channelId: String, zonedDateTime: ZonedDateTime): List<ProgramDto> {
        // An out-of-range date yields an empty list before any user lookup or load.
        if (isOutsideEpgRange(zonedDateTime)) {
            return emptyList()
        }
        val user = userRepository.getCurrentLoggedInUser()
        // The loader's list is returned as is, with no grouping; !! turns a null result into a
        // NullPointerException.
        return CachedContentLoader<List<ProgramDto>>()
                .setContentLoader(object : ContentLoader<List<ProgramDto>> {
                    override fun load(): List<ProgramDto>? {
                        return epgLocalRepository.getProgramsForChannel(channelId, user.id, zonedDateTime)
                    }
                })
                .setContentProvider(object : ContentProvider<List<ProgramItem>>() {
                    override fun getProcessId(): LoaderProcessId
                            = LoaderProcessId.LOAD_PROGRAMS

                    @Throws(RestApiException::class)
                    override fun requestData(): Pair<Long, List<ProgramItem>>
                            = epgRemoteRepository.getProgramsByDate(user, zonedDateTime)

                    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class,
                            RestApiException::class)
                    override fun persistContent(content: List<ProgramItem>)
                            = cachePrograms(content, zonedDateTime)
                })
                .setCache(localCache, LocalCacheKey.PROGRAMS, zonedDateTime)
                .load()!!
    }

    @Throws(ProgramNotFoundException::class)
    override fun getProgram(programId: String): ProgramDto {
        val user = userRepository.getCurrentLoggedInUser()
        // A local hit is returned directly; otherwise loadProgramFromRemote fetches and converts
        // the program.
        val program = epgLocalRepository.getProgram(programId, user.id)
        return program ?: loadProgramFromRemote(programId, user)
    }

    @Throws(InterruptedException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class)
    override fun getNextProgramOnChannel(channelId: String, currentProgramEndTimestamp: Long): ProgramDto {
        val user = userRepository.getCurrentLoggedInUser()
        // Converts the epoch millis in the device's default zone, and that zone decides the date
        // used for the remote request and cache key. Example: an end time of 23:30 UTC on a device
        // at UTC+2 becomes 01:30 on the next local day. Unlike getPrograms, there is no EPG range
        // check.
        val programEndTime = ZonedDateTime.ofInstant(Instant.ofEpochMilli(currentProgramEndTimestamp), ZoneId.systemDefault())
        return CachedContentLoader<ProgramDto>()
                .setContentLoader(object : ContentLoader<ProgramDto> {
                    override fun load(): ProgramDto? {
                        // TimeUtils2 converts the zoned time back to epoch millis for the local
                        // query.
                        return epgLocalRepository.getNextProgram(channelId, user.id, TimeUtils2.toEpochMillis(programEndTime))
                    }
                })
                .setContentProvider(object : ContentProvider<List<ProgramItem>>() {
                    override fun getProcessId(): LoaderProcessId
                            = LoaderProcessId.LOAD_PROGRAMS

                    @Throws(RestApiException::class)
                    override fun requestData(): Pair<Long, List<ProgramItem>>
                            = epgRemoteRepository.getProgramsByDate(user, programEndTime)

                    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class,
                            RestApiException::class)
                    override fun persistContent(content: List<ProgramItem>)
                            = cachePrograms(content, programEndTime)
                })
                .setCache(localCache, LocalCacheKey.PROGRAMS, programEndTime)
                .loadOrThrow(ProgramNotFoundException("Next program from timestamp $currentProgramEndTimestamp for channel $channelId not found!"))!!
    }

    @Throws(InterruptedException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class)
    override fun getCurrentlyPlayingProgramOnChannel(channelId: String): ProgramDto {
        val user = userRepository.getCurrentLoggedInUser()
        // Captured once so the local query, remote request, persist step and cache key all use the
        // same instant.
        val now = ZonedDateTime.now()
        return CachedContentLoader<ProgramDto>()
                .setContentLoader(object : ContentLoader<ProgramDto> {
                    override fun load(): ProgramDto? {
                        return epgLocalRepository.getProgramAt(channelId, user.id, now)
                    }
                })
                .setContentProvider(object : ContentProvider<List<ProgramItem>>() {
                    override fun getProcessId(): LoaderProcessId
                            = LoaderProcessId.LOAD_PROGRAMS

                    @Throws(RestApiException::class)
                    override fun requestData(): Pair<Long, List<ProgramItem>>
                            = epgRemoteRepository.getProgramsByDate(user, now)

                    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class,
                            RestApiException::class)
                    override fun persistContent(content: List<ProgramItem>)
                            = cachePrograms(content, now)
                })
                .setCache(localCache, LocalCacheKey.PROGRAMS, now)
                .loadOrThrow(ProgramNotFoundException("Current program for channel $channelId not found!"))!!
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, ProgramNotFoundException::class,
            RestApiException::class)
    /**
     * The value is returned from inside the let/also blocks by a non-local return. A missing
     * channel and a null conversion both fall through to the same channel-not-found exception.
     */
    private fun loadProgramFromRemote(programId: String, user: UserDto): ProgramDto {
        val program = epgRemoteRepository.getProgram(user, programId)
        channelRepository.getChannel(program.channelId)?.let { channel ->
            epgLocalRepository.toProgramDto(program, parentalControlRepository.isChannelProgramLocked(channel, program, user))?.also {
                return it
            }
        }
        throw ProgramNotFoundException("Channel with id ${program.channelId} not found")
    }

    override fun getEpgMaxDaysOffset(): Int {
        // Read on every range check, so a missing property makes getEpg, getDetailedEpg and
        // getPrograms fail with a plain Exception before loading.
        return remotePropertiesProvider.getInt(RemoteProperty.EPG_MAX_DAYS_OFFSET)
                ?: throw Exception("Property for epg max days offset not defined!")
    }

    /**
     * Favorites are handled remotely only: each call resolves the user and delegates to
     * epgRemoteRepository, with no local caching.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun getFavoritePrograms(): List<String> {
        val user = userRepository.getCurrentLoggedInUser()
        return epgRemoteRepository.getProgramIds(user)
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun isProgramFavorite(programId: String): Boolean {
        val user = userRepository.getCurrentLoggedInUser()
        return epgRemoteRepository.isProgramFavorite(programId, user)
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun deleteFavoriteProgram(programId: String) {
        val user = userRepository.getCurrentLoggedInUser()
        epgRemoteRepository.deleteFavoriteProgram(programId, user)
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun addProgramToFavorite(programId: String) {
        val user = userRepository.getCurrentLoggedInUser()
        epgRemoteRepository.addProgramToFavorite(programId, user)
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    private fun cachePrograms(programs: List<ProgramItem>, dateTime: ZonedDateTime) {
        // Channel names are fetched anew on every store and passed along with the programs and the
        // requested date.
        epgLocalRepository.storePrograms(programs, channelRepository.getChannelNames(), dateTime)
    }

    private fun isOutsideEpgRange(dateTime: ZonedDateTime): Boolean {
        // Range semantics come from TimeUtils2.isOutsideDayRange, using the configured maximum day
        // offset.
        return TimeUtils2.isOutsideDayRange(dateTime, getEpgMaxDaysOffset())
    }

}
