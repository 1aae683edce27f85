/*
 * Implements the recording contract by forwarding each call to one of two injected collaborators,
 * adding no logic, caching or state of its own. getRecordingOptions and isRecordingPlayable go to
 * ContentOptionsProvider, and every other method goes to RecordingRepository3. Results and
 * exceptions pass through unchanged, so the declared exceptions are whatever those collaborators
 * raise. Where an override uses an expression body, its return type is inferred from the
 * collaborator's method and must still match the interface.
 */
package tv.fenlebex.api.domain.service.recording

import javax.inject.Inject

import tv.fenlebex.ContentOptionsProvider
import tv.fenlebex.RecordingRepository3
import tv.fenlebex.api.data.dto.BookmarkDto
import tv.fenlebex.api.data.exceptions.LicenseException
import tv.fenlebex.api.data.exceptions.NoUserAuthenticatedException
import tv.fenlebex.api.data.exceptions.NoUserLoggedInException
import tv.fenlebex.api.data.exceptions.RecordingAlreadySetException
import tv.fenlebex.api.data.exceptions.RecordingException
import tv.fenlebex.api.data.exceptions.RecordingNotAllowedException
import tv.fenlebex.api.data.exceptions.RestApiException
import tv.fenlebex.api.data.remote.rest.api.serialization.BookmarkType
import tv.fenlebex.api.data.remote.rest.api.serialization.RecordingType

/**
 * RecordingService is responsible for recording-related operations.
 */
class RecordingService @Inject constructor(private val recordingRepository: RecordingRepository3,
                                           private val contentOptionsRepository: ContentOptionsProvider) : IRecordingService {

    @Throws(InterruptedException::class, LicenseException::class, NoUserAuthenticatedException::class,
        NoUserLoggedInException::class, RecordingException::class, RestApiException::class)
    override fun adoptEpisode(recordingId: String) {
        recordingRepository.adoptEpisode(recordingId)
    }

    @Throws(InterruptedException::class, LicenseException::class, NoUserAuthenticatedException::class,
        NoUserLoggedInException::class, RecordingAlreadySetException::class, RecordingNotAllowedException::class,
        RestApiException::class)
    /**
     * Returns the repository's String result unchanged; with an expression body the return type is
     * inferred, so it must stay String to satisfy the interface.
     */
    override fun adoptProgramRecording(programId: String) = recordingRepository.adoptProgramRecording(programId)

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun cancelSeriesRecording(seriesOriginUid: String, channelId: String) {
        // Passes both identifiers in the order the interface takes them; swapping them would still
        // compile since both are String.
        recordingRepository.cancelSeriesRecording(seriesOriginUid, channelId)
    }

    /**
     * With an expression body, the repository's deleteBookmark return type decides this override's
     * type, which must be Unit to match the interface.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun deleteBookmark(recordingId: String, offset: Long, bookmarkType: BookmarkType) =
        recordingRepository.deleteBookmark(recordingId, offset, bookmarkType)

    override fun deleteLastPlayedTimeShiftInfo() {
        recordingRepository.deleteLastPlayedTimeShiftInfo()
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun deleteRecording(recordingId: String) {
        recordingRepository.deleteRecording(recordingId)
    }

    /**
     * The explicit List<BookmarkDto> return type pins the contract here, while the other getters
     * rely on inference from the repository.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun getAllBookmarks(): List<BookmarkDto> = recordingRepository.getAllBookmarks()

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun getBookmarks(recordingId: String) = recordingRepository.getBookmarks(recordingId)

    /**
     * Null audio or subtitle language values are forwarded as they are; no defaults are filled in
     * at this layer.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun setBookmark(recordingId: String, offset: Long, bookmarkType: BookmarkType, audioLanguage: String?, subtitleLanguage: String?) =
        recordingRepository.setBookmark(recordingId, offset, bookmarkType, audioLanguage, subtitleLanguage)

    @Throws(InterruptedException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class,
        RestApiException::class)
    /**
     * The nullable result comes straight from the repository; this layer adds no fallback when it
     * is null.
     */
    override fun getLastPlayedTimeShiftInfo(channelId: String) = recordingRepository.getLastPlayedTimeShiftInfo(channelId)

    @Throws(InterruptedException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class,
        RestApiException::class)
    /**
     * Forwards to the repository's getRecordingsByChannel, so what counts as in progress is
     * decided by that method, not by any filter here.
     */
    override fun getProgramRecordingsInProgressForChannel(channelId: String) = recordingRepository.getRecordingsByChannel(channelId)

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun getQuota() = recordingRepository.getQuota()

    @Throws(InterruptedException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class,
        RestApiException::class)
    override fun getRecording(recordingId: String) = recordingRepository.getRecording(recordingId)

    @Throws(InterruptedException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class,
        RestApiException::class)
    override fun getRecordingByProgramId(programId: String) = recordingRepository.getRecordingByProgramId(programId)

    @Throws(InterruptedException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class,
        RestApiException::class)
    /**
     * Unlike the other recording reads, served by contentOptionsRepository, with the recording id
     * passed on unchanged.
     */
    override fun getRecordingOptions(recordingId: String) = contentOptionsRepository.getRecordingOptions(recordingId)

    override fun getRecordings() = recordingRepository.getRecordings()

    @Throws(InterruptedException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class,
        RestApiException::class)
    /**
     * The interface name getRecordingsByRecordingType maps to the repository's
     * getRecordingsByType, with the same RecordingType argument.
     */
    override fun getRecordingsByRecordingType(recordingType: RecordingType) = recordingRepository.getRecordingsByType(recordingType)

    @Throws(InterruptedException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class,
        RestApiException::class)
    override fun getRecordingsInProgress() = recordingRepository.getRecordingsInProgress()

    @Throws(InterruptedException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class,
        RestApiException::class)
    override fun getScheduledRecordings() = recordingRepository.getScheduledRecordings()

    @Throws(InterruptedException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class,
        RestApiException::class)
    override fun getSeriesRecording(seriesOriginUid: String) = recordingRepository.getSeriesRecording(seriesOriginUid)

    @Throws(InterruptedException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class,
        RestApiException::class)
    override fun getSeriesRecordings() = recordingRepository.getSeriesRecordings()

    /**
     * Nullable result and no declared exceptions, the same as the interface's
     * getTimeshiftRecording.
     */
    override fun getTimeshiftRecording(channelId: String, programId: String) = recordingRepository.getTimeshiftRecording(channelId, programId)

    override fun isProgramTimeshiftable(programId: String) = recordingRepository.isProgramTimeshiftable(programId)

    @Throws(InterruptedException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class,
        RestApiException::class)
    /**
     * Playability is answered by contentOptionsRepository, the same collaborator as
     * getRecordingOptions, not by the recording repository.
     */
    override fun isRecordingPlayable(recordingId: String) = contentOptionsRepository.isRecordingPlayable(recordingId)

    /**
     * Declares no RestApiException, unlike most methods here; the Int offset is forwarded without
     * conversion.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class)
    override fun saveLastPlayedTimeshiftInfo(programId: String, offset: Int) =
        recordingRepository.saveLastPlayedTimeshiftInfo(programId, offset)

    @Throws(InterruptedException::class, LicenseException::class, NoUserAuthenticatedException::class,
        NoUserLoggedInException::class, RestApiException::class)
    override fun startSeriesRecording(programId: String, channelId: String) {
        // The program id comes first and the channel id second; both are String, so the compiler
        // will not catch a swapped order.
        recordingRepository.startSeriesRecording(programId, channelId)
    }
}
