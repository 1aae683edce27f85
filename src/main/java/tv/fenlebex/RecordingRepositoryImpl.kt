/*
 * Serves recordings, series recordings, bookmarks, quota and timeshift history for the current
 * user by combining a remote recording service with local storage and a shared cache. Read methods
 * build a CachedContentLoader whose loader queries local storage and whose provider downloads the
 * full scheduled or series list and persists it locally, under the PROGRAM_RECORDINGS or
 * SERIES_RECORDINGS cache key. Most recordings handed out are enriched in place with a parental
 * control flag and media resources orchestrated for on-demand playback. Write methods check
 * licenses and remote properties first, then call the remote service and mirror the result locally
 * or clear cache keys.
 */
package tv.fenlebex

import java.time.Instant
import java.time.ZoneOffset
import java.time.ZonedDateTime

import javax.inject.Inject

import kotlin.math.abs

import tv.fenlebex.api.data.dto.BookmarkDto
import tv.fenlebex.api.data.dto.LastPlayedTimeShiftInfoDto
import tv.fenlebex.api.data.dto.OrchestrationType
import tv.fenlebex.api.data.dto.QuotaDto
import tv.fenlebex.api.data.dto.RecordingDto
import tv.fenlebex.api.data.dto.SeriesRecordingDto
import tv.fenlebex.api.data.dto.UserDto
import tv.fenlebex.api.data.exceptions.LicenseException
import tv.fenlebex.api.data.exceptions.RecordingAlreadySetException
import tv.fenlebex.api.data.exceptions.RecordingException
import tv.fenlebex.api.data.exceptions.RecordingNotAllowedException
import tv.fenlebex.api.data.local.cache.ILocalCache
import tv.fenlebex.api.data.local.cache.LocalCacheKey
import tv.fenlebex.api.data.local.repository.properties.RemotePropertyReader
import tv.fenlebex.api.data.local.repository.properties.RemoteProperty
import tv.fenlebex.api.data.remote.rest.api.serialization.Bookmark
import tv.fenlebex.api.data.remote.rest.api.serialization.BookmarkType
import tv.fenlebex.api.data.remote.rest.api.serialization.LicenseServiceName
import tv.fenlebex.api.data.remote.rest.api.serialization.Recording
import tv.fenlebex.api.data.remote.rest.api.serialization.RecordingSeries
import tv.fenlebex.api.data.remote.rest.api.serialization.RecordingType
import tv.fenlebex.api.data.util.CachedContentLoader
import tv.fenlebex.api.data.util.CachedContentLoader.ContentLoader
import tv.fenlebex.api.data.util.CachedContentLoader.ContentProvider
import tv.fenlebex.api.data.util.LoaderProcessId
import tv.fenlebex.api.domain.repository.channel.IChannelRepository

import unnamed.IconEntry
import unnamed.Logging

/**
 * Every collaborator is an injected val and the class keeps no fields of its own, so any caching
 * lives in localCache and recordingLocalRepository.
 */
class RecordingRepositoryImpl @Inject constructor(private val recordingRemoteRepository: RecordingService, private val recordingLocalRepository: RecordingLocalRepository, private val userRepository: UserManager, private val licenseRepository: LicenseChecker2, private val epgRepository: ProgramRepository3, private val channelRepository: IChannelRepository, private val parentalControlRepository: ParentalControlManager, private val remotePropertiesProvider: RemotePropertyReader, private val localCache: ILocalCache, private val bookmarkMapper: EntityMapper<BookmarkDto, Any, Bookmark>, private val mediaResourceRepository: MediaResourceOrchestrator, private val timeshiftRepository: TimeshiftRepositoryImpl2) : RecordingRepository3 {

    /**
     * Adopting an episode needs the RECORDINGS_ADOPTION license and a recording that belongs to a
     * series. The license check runs before any lookup, so an unlicensed user triggers no cache
     * load or remote request.
     */
    override fun adoptEpisode(recordingId: String) {
        if (!licenseRepository.isServiceLicensed(LicenseServiceName.RECORDINGS_ADOPTION)) {
            throw LicenseException("RECORDINGS_ADOPTION not licensed, cannot make recording!")
        }

        // Resolved through the cache, local storage or, failing those, a remote fetch, so
        // seriesOriginUid is checked on whichever copy is found.
        val recording = getRecording(recordingId)

        if (recording.seriesOriginUid == null) {
            throw RecordingException("Recording object ${recordingId} doesn't belong to series.")
        }

        val user = userRepository.getCurrentLoggedInUser()

        // The fresh details from the remote service are what gets saved locally, not the copy read
        // above.
        val adoptedRecordingResponse = recordingRemoteRepository.getRecordingDetails(user, recordingId)

        recordingLocalRepository.saveRecording(adoptedRecordingResponse)
    }

    /**
     * Checks run in a fixed order: program availability, channel recordability, a license that
     * depends on whether the program has ended, then an existing recording for the program. Each
     * failure throws before the remote request is made. On success the remote recording is saved
     * locally and its id returned; when the remote service returns null nothing is saved and an
     * empty string is returned.
     */
    override fun adoptProgramRecording(programId: String): String {
        val program = epgRepository.getProgram(programId)

        if (!epgRepository.isProgramAvailable(program))
            throw RecordingNotAllowedException("Recording not possible on program ${program.title} with id ${program.id}.")

        val channel = channelRepository.getChannel(program.channelId)

        // A channel the repository cannot find is treated the same as one that is not program
        // recordable.
        if (channel == null || !channel.programRecordable)
            throw RecordingNotAllowedException("Cannot record on non program recordable channel ${program.channelId}.")

        // program.end is epoch milliseconds; the UTC offset does not affect the check below
        // because isAfter compares instants, so the zone of ZonedDateTime.now() does not matter.
        // Example: an end of 1_700_000_000_000 with the current instant one second later takes the
        // ended branch.
        val programEnd = ZonedDateTime.from(Instant.ofEpochMilli(program.end).atOffset(ZoneOffset.UTC))

        if (ZonedDateTime.now().isAfter(programEnd)) { // Checks if the program is over
            // An ended program can only be adopted, which needs both the RECORDINGS_ADOPTION
            // license and the ADOPTION_ENABLED remote property; a missing property counts as
            // false.
            if (!licenseRepository.isServiceLicensed(LicenseServiceName.RECORDINGS_ADOPTION)) {
                throw LicenseException("RECORDINGS_ADOPTION not licensed, cannot save recording")
            }

            if (!remotePropertiesProvider.getBoolean(RemoteProperty.ADOPTION_ENABLED, false)) {
                throw RecordingNotAllowedException("ADOPTION_ENABLED configured as false, cannot save recording")
            }
        } else {
            // A program that has not ended yet is recorded under the EPGPVR license instead, and
            // no remote property is consulted on this branch.
            val recordServiceLicense = LicenseServiceName.EPGPVR
            if (!licenseRepository.isServiceLicensed(recordServiceLicense)) {
                throw LicenseException("Cannot make recording! User doesn't have ${recordServiceLicense.name} license.")
            }
        }

        // This lookup goes through the same cached PROGRAM_RECORDINGS loading as the other
        // getters, so it can fill the cache as a side effect before the remote request below.
        if (getRecordingByProgramId(program.id) != null)
            throw RecordingAlreadySetException("Recording for program ${program.id} already set.")

        val user = userRepository.getCurrentLoggedInUser()

        val adoptedRecordingResponse = recordingRemoteRepository.getRecordingForProgram(user,
                                                                                        programId)

        if (adoptedRecordingResponse != null) {
            recordingLocalRepository.saveRecording(adoptedRecordingResponse)
            return adoptedRecordingResponse.id
        }

        return ""
    }


    /**
     * Only the remote call and the cache invalidation happen here; no local repository method is
     * called directly.
     */
    override fun cancelSeriesRecording(seriesOriginUid: String, channelId: String) {
        Logging.log("Canceling series recording: $seriesOriginUid")

        val user = userRepository.getCurrentLoggedInUser()

        recordingRemoteRepository.addSeriesRecording(user, seriesOriginUid, channelId)

        // These are the keys the series and recording getters pass to setCache, so their next
        // reads go through CachedContentLoader without the entries removed here.
        localCache.deleteValue(LocalCacheKey.SERIES_RECORDINGS)
        localCache.deleteValue(LocalCacheKey.PROGRAM_RECORDINGS)
    }


    /**
     * Goes straight to the remote service with the given offset and type; no local storage or
     * cache entry is updated.
     */
    override fun deleteBookmark(recordingId: String, offset: Long, bookmarkType: BookmarkType) {
        val user = userRepository.getCurrentLoggedInUser()
        recordingRemoteRepository.saveBookmark(user,
                                               recordingId,
                                               offset,
                                               bookmarkType)
    }


    /**
     * Delegates to the timeshift repository without looking up a user or passing any argument.
     */
    override fun deleteLastPlayedTimeShiftInfo() {
        timeshiftRepository.deleteLastPlayedTimeShiftInfo()
    }


    /**
     * The remote delete runs first, so if it throws, the local copy is kept and local storage only
     * loses recordings the remote call accepted.
     */
    override fun deleteRecording(recordingId: String) {
        Logging.log("Deleting recording: $recordingId")

        val user = userRepository.getCurrentLoggedInUser()

        recordingRemoteRepository.deleteRecording(user, recordingId)

        recordingLocalRepository.deleteRecording(recordingId)
    }


    /**
     * Each item from the remote listing is converted by bookmarkMapper; nothing is cached, so
     * every call goes to the remote repository.
     */
    override fun getAllBookmarks(): List<BookmarkDto> {
        val user = userRepository.getCurrentLoggedInUser()
        return recordingRemoteRepository.listAllRecordings(user).map {
            bookmarkMapper.fromSerialized(it)
        }
    }


    /**
     * Same mapping as getAllBookmarks, with the remote call limited to one recording id.
     */
    override fun getBookmarks(recordingId: String): List<BookmarkDto> {
        val user = userRepository.getCurrentLoggedInUser()
        return recordingRemoteRepository.listRecordingItems(user,
                                                            recordingId).map {
            bookmarkMapper.fromSerialized(it)
        }
    }


    /**
     * Returns null when the timeshift repository has no history for this user and channel.
     * Otherwise the recording is resolved from the history's own channel and program ids, not from
     * the argument.
     */
    override fun getLastPlayedTimeShiftInfo(channelId: String): LastPlayedTimeShiftInfoDto? {
        val user = userRepository.getCurrentLoggedInUser()

        val timeshiftHistory = timeshiftRepository.getTimeshiftHistory(user.id, channelId)

        if (timeshiftHistory != null) {
            // getTimeshiftRecording already applies parental control and on-demand orchestration;
            // the two calls below run them again on the same object before it is paired with the
            // stored offset.
            val recordingDto = getTimeshiftRecording(timeshiftHistory.channelId, timeshiftHistory.programId)

            applyParentalControlToRecording(recordingDto, user)

            applyOnDemandMediaResources(recordingDto)

            return LastPlayedTimeShiftInfoDto(recordingDto, timeshiftHistory.offset)
        } else {
            Logging.log("Last played timeshift recording not found")
            return null
        }
    }


    /**
     * Quota is read from the remote service on each call, with no caching.
     */
    override fun getQuota(): QuotaDto {
        val user = userRepository.getCurrentLoggedInUser()
        return recordingRemoteRepository.getRecordingQuota(user)
    }


    /**
     * The loader reads local storage by id, and the provider downloads every scheduled recording
     * for the user and persists it, both under the PROGRAM_RECORDINGS cache key. If the chain
     * yields null, the Elvis fallback fetches the single recording remotely. Only that fallback
     * passes through parental control and media orchestration; a local hit is returned as stored.
     */
    override fun getRecording(recordingId: String): RecordingDto {
        val user = userRepository.getCurrentLoggedInUser()

        return CachedContentLoader<RecordingDto?>().setContentLoader(
                object : ContentLoader<RecordingDto?> {
                    override fun load(): RecordingDto? {
                        return recordingLocalRepository.getRecording(recordingId)
                    }
                }).setContentProvider(object : ContentProvider<List<Recording>>() {
            override fun persistContent(content: List<Recording>) {
                recordingLocalRepository.saveRecordings(content)
            }

            override fun getProcessId(): LoaderProcessId {
                return LoaderProcessId.LOAD_RECORDINGS
            }

            // The first component of the pair is left null for recording lists, while the series
            // providers return the remote repository's pair unchanged.
            override fun requestData(): IconEntry<Long, List<Recording>> {
                return IconEntry<Long, List<Recording>>(
                        null,
                        recordingRemoteRepository.listScheduledRecordings(user))
            }

        }).setCache(localCache,
                    LocalCacheKey.PROGRAM_RECORDINGS).load() ?: fetchRecordingFromRemote(user,
                                                                                         recordingId)
    }


    /**
     * Same loader setup as getRecording but keyed on program id, and it returns null instead of
     * falling back to a remote fetch when nothing is found.
     */
    override fun getRecordingByProgramId(programId: String): RecordingDto? {
        val user = userRepository.getCurrentLoggedInUser()

        val recording = CachedContentLoader<RecordingDto?>().setContentLoader(
                object : ContentLoader<RecordingDto?> {
                    override fun load(): RecordingDto? {
                        return recordingLocalRepository.getRecordingByProgramId(programId)
                    }
                }).setContentProvider(object : ContentProvider<List<Recording>>() {
            override fun persistContent(content: List<Recording>) {
                recordingLocalRepository.saveRecordings(content)
            }

            override fun getProcessId(): LoaderProcessId {
                return LoaderProcessId.LOAD_RECORDINGS
            }

            override fun requestData(): IconEntry<Long, List<Recording>> {
                return IconEntry<Long, List<Recording>>(
                        null,
                        recordingRemoteRepository.listScheduledRecordings(user))
            }

        }).setCache(localCache,
                    LocalCacheKey.PROGRAM_RECORDINGS).load()

        // Enrichment is skipped on null, so callers such as adoptProgramRecording can read null as
        // no recording for the program.
        if (recording != null) {
            applyParentalControlToRecording(recording, user)

            applyOnDemandMediaResources(recording)
        }

        return recording
    }


    /**
     * The list getters below share this shape and differ only in the local query the loader runs.
     * The !! makes a null result from load() throw NullPointerException instead of yielding an
     * empty list.
     */
    override fun getRecordings(): List<RecordingDto> {
        val user = userRepository.getCurrentLoggedInUser()

        val recordings =
                CachedContentLoader<List<RecordingDto>>().setContentLoader(object :
                                                                                                    ContentLoader<List<RecordingDto>> {
                    override fun load(): List<RecordingDto> {
                        return recordingLocalRepository.getRecordings()
                    }
                }).setContentProvider(object : ContentProvider<List<Recording>>() {
                    override fun persistContent(content: List<Recording>) {
                        recordingLocalRepository.saveRecordings(content)
                    }

                    override fun getProcessId(): LoaderProcessId {
                        return LoaderProcessId.LOAD_RECORDINGS
                    }

                    override fun requestData(): IconEntry<Long, List<Recording>> {
                        return IconEntry<Long, List<Recording>>(
                                null,
                                recordingRemoteRepository.listScheduledRecordings(user))
                    }

                }).setCache(localCache,
                            LocalCacheKey.PROGRAM_RECORDINGS).load()!!

        // Parental control runs before media orchestration; both mutate the recordings in place
        // and return the same list instance.
        return applyOnDemandMediaResourcesToAll(applyParentalControlToRecordings(recordings, user))
    }


    /**
     * The channel filter is applied by the local query; the provider still downloads the full
     * scheduled list for the user.
     */
    override fun getRecordingsByChannel(channelId: String): List<RecordingDto> {
        val user = userRepository.getCurrentLoggedInUser()

        val recordings =
                CachedContentLoader<List<RecordingDto>>().setContentLoader(object :
                                                                                                    ContentLoader<List<RecordingDto>> {
                    override fun load(): List<RecordingDto> {
                        return recordingLocalRepository.getRecordingsByChannelId(channelId)
                    }
                }).setContentProvider(object : ContentProvider<List<Recording>>() {
                    override fun persistContent(content: List<Recording>) {
                        recordingLocalRepository.saveRecordings(content)
                    }

                    override fun getProcessId(): LoaderProcessId {
                        return LoaderProcessId.LOAD_RECORDINGS
                    }

                    override fun requestData(): IconEntry<Long, List<Recording>> {
                        return IconEntry<Long, List<Recording>>(
                                null,
                                recordingRemoteRepository.listScheduledRecordings(user))
                    }

                }).setCache(localCache,
                            LocalCacheKey.PROGRAM_RECORDINGS).load()!!

        return applyOnDemandMediaResourcesToAll(applyParentalControlToRecordings(recordings, user))
    }


    /**
     * As with the channel getter, the type filter is applied by local storage while the provider
     * fetches the full list.
     */
    override fun getRecordingsByType(recordingType: RecordingType): List<RecordingDto> {
        val user = userRepository.getCurrentLoggedInUser()

        val recordings =
                CachedContentLoader<List<RecordingDto>>().setContentLoader(object :
                                                                                                    ContentLoader<List<RecordingDto>> {
                    override fun load(): List<RecordingDto> {
                        return recordingLocalRepository.getRecordingsByType(recordingType)
                    }
                }).setContentProvider(object : ContentProvider<List<Recording>>() {
                    override fun persistContent(content: List<Recording>) {
                        recordingLocalRepository.saveRecordings(content)
                    }

                    override fun getProcessId(): LoaderProcessId {
                        return LoaderProcessId.LOAD_RECORDINGS
                    }

                    override fun requestData(): IconEntry<Long, List<Recording>> {
                        return IconEntry<Long, List<Recording>>(
                                null,
                                recordingRemoteRepository.listScheduledRecordings(user))
                    }

                }).setCache(localCache,
                            LocalCacheKey.PROGRAM_RECORDINGS).load()!!

        return applyOnDemandMediaResourcesToAll(applyParentalControlToRecordings(recordings, user))
    }


    /**
     * Which recordings count as in progress is decided by the local repository query, not here.
     */
    override fun getRecordingsInProgress(): List<RecordingDto> {
        val user = userRepository.getCurrentLoggedInUser()

        val recordings =
                CachedContentLoader<List<RecordingDto>>().setContentLoader(object :
                                                                                                    ContentLoader<List<RecordingDto>> {
                    override fun load(): List<RecordingDto> {
                        return recordingLocalRepository.getRecordingsInProgress()
                    }
                }).setContentProvider(object : ContentProvider<List<Recording>>() {
                    override fun persistContent(content: List<Recording>) {
                        recordingLocalRepository.saveRecordings(content)
                    }

                    override fun getProcessId(): LoaderProcessId {
                        return LoaderProcessId.LOAD_RECORDINGS
                    }

                    override fun requestData(): IconEntry<Long, List<Recording>> {
                        return IconEntry<Long, List<Recording>>(
                                null,
                                recordingRemoteRepository.listScheduledRecordings(user))
                    }

                }).setCache(localCache,
                            LocalCacheKey.PROGRAM_RECORDINGS).load()!!

        return applyOnDemandMediaResourcesToAll(applyParentalControlToRecordings(recordings, user))
    }


    /**
     * The loader reads only scheduled recordings locally, while the provider fills storage from
     * listScheduledRecordings like every other getter.
     */
    override fun getScheduledRecordings(): List<RecordingDto> {
        val user = userRepository.getCurrentLoggedInUser()

        val recordings =
                CachedContentLoader<List<RecordingDto>>().setContentLoader(object :
                                                                                                    ContentLoader<List<RecordingDto>> {
                    override fun load(): List<RecordingDto> {
                        return recordingLocalRepository.getScheduledRecordings()
                    }
                }).setContentProvider(object : ContentProvider<List<Recording>>() {
                    override fun persistContent(content: List<Recording>) {
                        recordingLocalRepository.saveRecordings(content)
                    }

                    override fun getProcessId(): LoaderProcessId {
                        return LoaderProcessId.LOAD_RECORDINGS
                    }

                    override fun requestData(): IconEntry<Long, List<Recording>> {
                        return IconEntry<Long, List<Recording>>(
                                null,
                                recordingRemoteRepository.listScheduledRecordings(user))
                    }

                }).setCache(localCache,
                            LocalCacheKey.PROGRAM_RECORDINGS).load()!!

        return applyOnDemandMediaResourcesToAll(applyParentalControlToRecordings(recordings, user))
    }


    /**
     * Series use their own cache key and process id, so clearing SERIES_RECORDINGS leaves the
     * program recordings entry alone. Returns null when no series matches, otherwise the series
     * with its episodes enriched in place.
     */
    override fun getSeriesRecording(seriesOriginUid: String): SeriesRecordingDto? {
        Logging.log("Get series recording: $seriesOriginUid")

        val user = userRepository.getCurrentLoggedInUser()

        val series = CachedContentLoader<SeriesRecordingDto?>().setContentLoader(
                object : ContentLoader<SeriesRecordingDto?> {
                    override fun load(): SeriesRecordingDto? {
                        return recordingLocalRepository.getSeriesRecording(seriesOriginUid)
                    }
                }).setContentProvider(object : ContentProvider<List<RecordingSeries>>() {
            override fun persistContent(content: List<RecordingSeries>) {
                recordingLocalRepository.saveSeriesRecordings(content)
            }

            override fun getProcessId(): LoaderProcessId {
                return LoaderProcessId.LOAD_SERIES_RECORDINGS
            }

            override fun requestData(): IconEntry<Long, List<RecordingSeries>> {
                return recordingRemoteRepository.getSeriesRecordingsByChannel(user)
            }

        }).setCache(localCache,
                    LocalCacheKey.SERIES_RECORDINGS).load()

        return series?.let { applyParentalControlToSeries(it, user) }
    }


    /**
     * The !! throws if the loader produces null. Every series in the list has its episodes
     * processed before the list is returned.
     */
    override fun getSeriesRecordings(): List<SeriesRecordingDto> {
        val user = userRepository.getCurrentLoggedInUser()

        val seriesList =
                CachedContentLoader<List<SeriesRecordingDto>>().setContentLoader(object :
                                                                                                                 ContentLoader<List<SeriesRecordingDto>> {
                    override fun load(): List<SeriesRecordingDto> {
                        return recordingLocalRepository.getSeriesRecordings()
                    }
                }).setContentProvider(object : ContentProvider<List<RecordingSeries>>() {
                    override fun persistContent(content: List<RecordingSeries>) {
                        recordingLocalRepository.saveSeriesRecordings(content)
                    }

                    override fun getProcessId(): LoaderProcessId {
                        return LoaderProcessId.LOAD_SERIES_RECORDINGS
                    }

                    override fun requestData(): IconEntry<Long, List<RecordingSeries>> {
                        return recordingRemoteRepository.getSeriesRecordingsByChannel(user)
                    }

                }).setCache(localCache,
                            LocalCacheKey.SERIES_RECORDINGS).load()!!

        return applyParentalControlToSeriesList(seriesList, user)
    }


    /**
     * Local storage is queried by program id directly, with no cache loader involved, and only a
     * null result leads to a remote fetch by channel and program. The result is aligned to the
     * program's EPG times, which shifts media offsets, before parental control and on-demand
     * orchestration. A remote result has already passed those two steps inside
     * fetchTimeshiftRecordingFromRemote and passes them again here after alignment.
     */
    override fun getTimeshiftRecording(channelId: String, programId: String): RecordingDto {
        val user = userRepository.getCurrentLoggedInUser()

        return applyOnDemandMediaResources(
                applyParentalControlToRecording(alignRecordingToProgram(recordingLocalRepository.getRecordingByProgramId(
                       programId) ?: fetchTimeshiftRecordingFromRemote(channelId,
                                                                    programId)),
                                                user))
    }


    /**
     * Availability is decided by the timeshift repository from the program looked up by id.
     */
    override fun isProgramTimeshiftable(programId: String): Boolean {
        val program = epgRepository.getProgram(programId)
        return timeshiftRepository.isTimeshiftAvailable(program)
    }


    /**
     * History is stored against the user id and the full program object, with the offset passed on
     * as given.
     */
    override fun saveLastPlayedTimeshiftInfo(programId: String, offset: Int) {
        val user = userRepository.getCurrentLoggedInUser()

        val program = epgRepository.getProgram(programId)

        timeshiftRepository.addTimeshiftHistory(user.id, program, offset)
    }


    /**
     * Audio and subtitle languages may be null and are passed through to the remote call
     * unchanged.
     */
    override fun setBookmark(recordingId: String, offset: Long, bookmarkType: BookmarkType, audioLanguage: String?, subtitleLanguage: String?) {
        val user = userRepository.getCurrentLoggedInUser()

        recordingRemoteRepository.saveBookmarkWithLanguages(user, recordingId, offset, bookmarkType, audioLanguage, subtitleLanguage)
    }


    /**
     * The RECORDSERIES license gates the request. The single remote response is wrapped in a
     * one-element list so the same saveSeriesRecordings path used by the cache providers stores
     * it; no cache key is cleared.
     */
    override fun startSeriesRecording(programId: String, channelId: String) {
        if (!licenseRepository.isServiceLicensed(LicenseServiceName.RECORDSERIES)) {
            throw LicenseException("RECORD SERIES not licensed, cannot make recording!")
        }

        val user = userRepository.getCurrentLoggedInUser()

        val response = recordingRemoteRepository.getRecordingSeries(user, programId, channelId)

        recordingLocalRepository.saveSeriesRecordings(listOf(response))
    }


    /**
     * Replaces the media resource list with the orchestrator's ON_DEMAND result, mutating and
     * returning the same object so calls can be nested.
     */
    private fun applyOnDemandMediaResources(recording: RecordingDto): RecordingDto {
        recording.mediaResources = mediaResourceRepository.orchestrateRecordingMedia(
                recording.mediaResources,
                OrchestrationType.ON_DEMAND)

        return recording
    }


    /**
     * Mutates each element in place and returns the same list, so an empty list passes through
     * without calling the orchestrator.
     */
    private fun applyOnDemandMediaResourcesToAll(recordings: List<RecordingDto>): List<RecordingDto> {
        for (recording in recordings) {
            applyOnDemandMediaResources(recording)
        }

        return recordings
    }


    /**
     * The flag is true when the channel is under parental control or the user's rating settings
     * block the recording's age rating. Short-circuiting skips the rating check once the channel
     * flag is true, and any earlier value is overwritten.
     */
    private fun applyParentalControl(recording: RecordingDto, user: UserDto, channelUnderParentalControl: Boolean): RecordingDto {
        recording.underParentalControl = channelUnderParentalControl || parentalControlRepository.isUserRatingBlocked(
                user,
                recording.ageRating)

        return recording
    }


    /**
     * When the channel lookup returns null the flag is left as it was, so a recording on an
     * unknown channel keeps whatever underParentalControl value it already had.
     */
    private fun applyParentalControlToRecording(recording: RecordingDto, user: UserDto): RecordingDto {
        val channel = channelRepository.getChannel(recording.channelId)

        if (channel != null)
            applyParentalControl(recording, user, channel.underParentalControl)

        return recording
    }


    /**
     * The flag passed for each recording is whether its channel id is among the ids of channels
     * under parental control. That list is fetched once for the whole batch.
     */
    private fun applyParentalControlToRecordings(recordings: List<RecordingDto>, user: UserDto): List<RecordingDto> {
        val parentalControlChannels: List<String> = channelRepository.getParentalControlChannelIds()

        for (recording in recordings) {
            // contains scans the id list for each recording, so the cost grows with batch size
            // times the number of controlled channels.
            applyParentalControl(recording, user, parentalControlChannels.contains(recording.channelId))
        }

        return recordings
    }


    /**
     * Episodes go through the batch path in place, so one controlled-channel lookup covers every
     * episode of the series.
     */
    private fun applyParentalControlToSeries(series: SeriesRecordingDto, user: UserDto): SeriesRecordingDto {
        applyParentalControlToRecordings(series.episodes, user)

        applyOnDemandMediaResourcesToAll(series.episodes)

        return series
    }


    /**
     * Each series triggers its own controlled-channel lookup, so a list of n series makes n
     * lookups.
     */
    private fun applyParentalControlToSeriesList(seriesList: List<SeriesRecordingDto>, user: UserDto): List<SeriesRecordingDto> {
        for (series in seriesList) {
            applyParentalControlToSeries(series, user)
        }

        return seriesList
    }


    /**
     * The remote result is converted by createRecording, and that converted object is what gets
     * enriched and returned.
     */
    private fun fetchRecordingFromRemote(user: UserDto, recordingId: String): RecordingDto {
        val recording = recordingRemoteRepository.fetchRecording(user, recordingId)

        return applyOnDemandMediaResources(applyParentalControlToRecording(recordingLocalRepository.createRecording(
                recording), user))
    }


    /**
     * Looks up the user itself, while fetchRecordingFromRemote receives it from its caller.
     */
    private fun fetchTimeshiftRecordingFromRemote(channelId: String, programId: String): RecordingDto {
        val user = userRepository.getCurrentLoggedInUser()

        val recordingResponse = recordingRemoteRepository.getRecordingByProgram(user, channelId, programId)

        return applyOnDemandMediaResources(applyParentalControlToRecording(recordingLocalRepository.createRecording(
                recordingResponse),
                                                                           user))
    }


    /**
     * Moves the recording's bounds onto the program's EPG bounds and adjusts every media resource
     * by the start and end differences. Example: program 1000–5000 and recording 900–5200 give
     * difStart 100 and difEnd 200, so a resource at offset 0 with duration 4300 becomes offset 100
     * with duration 4000.
     */
    private fun alignRecordingToProgram(recording: RecordingDto): RecordingDto {
        val program = epgRepository.getProgram(recording.programId)

        // abs drops the sign, so the offset grows by difStart and the duration shrinks by the sum
        // whichever side is earlier; a recording that already matches the program leaves its
        // resources unchanged.
        val difStart = abs(program.start - recording.start)
        val difEnd = abs(program.end - recording.end)

        recording.start = program.start
        recording.end = program.end

        for (resource in recording.mediaResources) {
            // The sums are Long, and toInt keeps only the low 32 bits when a value exceeds the Int
            // range.
            resource.offset = (resource.offset + difStart).toInt()
            resource.duration = (resource.duration - (difStart + difEnd)).toInt()
        }

        return recording
    }
}
