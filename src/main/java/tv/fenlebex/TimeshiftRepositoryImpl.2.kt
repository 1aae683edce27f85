/*
 * Serves timeshift data for the logged-in user by combining the local timeshift store, a remote
 * page source and the shared local cache. Each of the three channel-info queries builds a
 * CachedContentLoader wired the same way: a local reader, a remote request via loadPages(user), a
 * persist step that saves the fetched ChannelLink list locally, and the TIMESHIFT_CHANNEL_INFO
 * cache key. load() decides when each part runs. Deletion and history calls go straight to the
 * local store.
 */
package tv.fenlebex

import javax.inject.Inject
import tv.fenlebex.api.data.dto.ProgramDto
import tv.fenlebex.api.data.dto.TimeShiftHistoryDto
import tv.fenlebex.api.data.dto.TimeshiftChannelInfoDto
import tv.fenlebex.api.data.dto.UserDto
import tv.fenlebex.api.data.exceptions.NoUserAuthenticatedException
import tv.fenlebex.api.data.exceptions.NoUserLoggedInException
import tv.fenlebex.api.data.exceptions.RestApiException
import tv.fenlebex.api.data.local.cache.ILocalCache
import tv.fenlebex.api.data.local.cache.LocalCacheKey
import tv.fenlebex.api.data.remote.rest.api.serialization.ChannelLink
import tv.fenlebex.api.data.util.CachedContentLoader
import tv.fenlebex.api.data.util.LoaderProcessId

class TimeshiftRepositoryImpl2 @Inject constructor(private val timeshiftLocalRepository: TimeshiftLocalRepository,
                                                  private val timeshiftRemoteRepository: UserPagesSource,
                                                  private val userRepository: UserManager,
                                                  private val localCache: ILocalCache) : TimeshiftRepository {


    /**
     * Only the local store is touched, and the cache entry under TIMESHIFT_CHANNEL_INFO is left as
     * it is.
     */
    override fun deleteLastPlayedTimeShiftInfo() {
        timeshiftLocalRepository.deleteLastPlayedTimeShiftInfo()
    }

    /**
     * The current user is looked up before the loader is built, so login and authentication
     * failures surface at once, before any local or remote work. A null from the local reader
     * passes through as this method's null result.
     */
    @Throws(InterruptedException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class)
    override fun getTimeshiftChannelInfo(channelId: String): TimeshiftChannelInfoDto? {
        val user = userRepository.getCurrentLoggedInUser()
        return CachedContentLoader<TimeshiftChannelInfoDto>()
                .setContentLoader(object : CachedContentLoader.ContentLoader<TimeshiftChannelInfoDto> {
                    override fun load(): TimeshiftChannelInfoDto? {
                        return timeshiftLocalRepository.getTimeshiftChannelInfo(channelId)
                    }
                })
                .setContentProvider(object : CachedContentLoader.ContentProvider<List<ChannelLink>>() {
                    // Fetched channel links are written to the local store, so later local reads
                    // such as the reader above can see them.
                    override fun persistContent(content: List<ChannelLink>) {
                        timeshiftLocalRepository.saveTimeshiftInfos(content)
                    }

                    override fun getProcessId(): LoaderProcessId {
                        return LoaderProcessId.LOAD_TIMESHIFT_CHANNELS
                    }

                    // Errors from the remote page source, declared as RestApiException, arise
                    // inside load().
                    @Throws(RestApiException::class)
                    override fun requestData(): Pair<Long, List<ChannelLink>> {
                        return timeshiftRemoteRepository.loadPages(user)
                    }

                })
                .setCache(localCache, LocalCacheKey.TIMESHIFT_CHANNEL_INFO)
                .load()
    }

    /**
     * Availability is checked locally against the program and the current user's id. The result of
     * load() is forced non-null with !!, so a null result ends in NullPointerException.
     */
    override fun isTimeshiftAvailable(program: ProgramDto): Boolean {
        val user = userRepository.getCurrentLoggedInUser()
        return CachedContentLoader<Boolean>()
                .setContentLoader(object : CachedContentLoader.ContentLoader<Boolean> {
                    override fun load(): Boolean {
                        return timeshiftLocalRepository.isTimeshiftAvailable(program, user.id)
                    }
                })
                .setContentProvider(object : CachedContentLoader.ContentProvider<List<ChannelLink>>() {
                    override fun persistContent(content: List<ChannelLink>) {
                        timeshiftLocalRepository.saveTimeshiftInfos(content)
                    }

                    // All three loaders use process id LOAD_TIMESHIFT_CHANNELS and the same cache
                    // key, so they share one cache entry.
                    override fun getProcessId(): LoaderProcessId {
                        return LoaderProcessId.LOAD_TIMESHIFT_CHANNELS
                    }

                    @Throws(RestApiException::class)
                    override fun requestData(): Pair<Long, List<ChannelLink>> {
                        return timeshiftRemoteRepository.loadPages(user)
                    }

                })
                .setCache(localCache, LocalCacheKey.TIMESHIFT_CHANNEL_INFO)
                .load()!!
    }

    /**
     * Wired like getTimeshiftChannelInfo, but the local reader takes a list of channel ids. The
     * result is forced non-null with !!, so the caller gets either a list or an exception.
     */
    @Throws(InterruptedException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class)
    override fun getTimeshiftChannelInfos(channelIds: List<String>): List<TimeshiftChannelInfoDto> {
        val user = userRepository.getCurrentLoggedInUser()
        return CachedContentLoader<List<TimeshiftChannelInfoDto>>()
                .setContentLoader(object : CachedContentLoader.ContentLoader<List<TimeshiftChannelInfoDto>> {
                    override fun load(): List<TimeshiftChannelInfoDto> {
                        return timeshiftLocalRepository.getTimeshiftChannelInfos(channelIds)
                    }
                })
                .setContentProvider(object : CachedContentLoader.ContentProvider<List<ChannelLink>>() {
                    override fun persistContent(content: List<ChannelLink>) {
                        timeshiftLocalRepository.saveTimeshiftInfos(content)
                    }

                    override fun getProcessId(): LoaderProcessId {
                        return LoaderProcessId.LOAD_TIMESHIFT_CHANNELS
                    }

                    @Throws(RestApiException::class)
                    override fun requestData(): Pair<Long, List<ChannelLink>> {
                        return timeshiftRemoteRepository.loadPages(user)
                    }

                })
                .setCache(localCache, LocalCacheKey.TIMESHIFT_CHANNEL_INFO)
                .load()!!
    }

    /**
     * History is kept only locally and keyed by the caller's userId, not by the current logged-in
     * user. The offset is passed through unchanged.
     */
    override fun addTimeshiftHistory(userId: String, program: ProgramDto, offset: Int) {
        timeshiftLocalRepository.addTimeshiftHistory(userId, program, offset)
    }

    override fun getTimeshiftHistory(userId: String, channelId: String): TimeShiftHistoryDto? {
        return timeshiftLocalRepository.getTimeshiftHistory(userId, channelId)
    }
}
