/*
 * Declares the recording contract: bookmarks within a recording, the last played timeshift
 * position, storage quota, listing and fetching recordings and series recordings, playback options
 * and playability, and creating, adopting, cancelling or deleting recordings. Most methods declare
 * checked exceptions for a missing logged-in or authenticated user, most also declare
 * RestApiException, and many add InterruptedException. Operations that create or adopt recordings
 * additionally declare licence and recording-rule failures. Several lookups return nullable types,
 * so callers must handle a null result.
 */
package tv.fenlebex.api.domain.service.recording

import tv.fenlebex.api.data.dto.BookmarkDto
import tv.fenlebex.api.data.dto.ContentOption
import tv.fenlebex.api.data.dto.LastPlayedTimeShiftInfoDto
import tv.fenlebex.api.data.dto.QuotaDto
import tv.fenlebex.api.data.dto.RecordingDto
import tv.fenlebex.api.data.dto.SeriesRecordingDto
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
 * Interface that IRecordingService implementations need to implement.
 */
interface IRecordingService {
    /**
     * Declared exceptions here serve Java callers only; Kotlin does not check them, so a Kotlin
     * caller compiles without handling them.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getAllBookmarks(): List<BookmarkDto>

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getBookmarks(recordingId: String): List<BookmarkDto>

    /**
     * Audio and subtitle language may be null; the offset is a Long here, while
     * saveLastPlayedTimeshiftInfo takes an Int offset.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun setBookmark(recordingId: String, offset: Long, bookmarkType: BookmarkType, audioLanguage: String?, subtitleLanguage: String?)

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun deleteBookmark(recordingId: String, offset: Long, bookmarkType: BookmarkType)

    @Throws(InterruptedException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class,
        RestApiException::class)
    /**
     * The result is nullable and must be checked; unlike this channel-scoped read,
     * deleteLastPlayedTimeShiftInfo takes no channel and declares no checked exceptions.
     */
    fun getLastPlayedTimeShiftInfo(channelId: String): LastPlayedTimeShiftInfoDto?

    fun deleteLastPlayedTimeShiftInfo()

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getQuota(): QuotaDto

    /**
     * Unlike the other recording lists, declares no checked exceptions, so Java callers are not
     * made to handle any.
     */
    fun getRecordings(): List<RecordingDto>

    @Throws(InterruptedException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class,
        RestApiException::class)
    fun getProgramRecordingsInProgressForChannel(channelId: String): List<RecordingDto>

    @Throws(InterruptedException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class,
        RestApiException::class)
    fun getRecordingsByRecordingType(recordingType: RecordingType): List<RecordingDto>

    @Throws(InterruptedException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class,
        RestApiException::class)
    fun getRecordingsInProgress(): List<RecordingDto>

    @Throws(InterruptedException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class,
        RestApiException::class)
    fun getScheduledRecordings(): List<RecordingDto>

    /**
     * Nullable result keyed by both channel and program id; declares no checked exceptions, and
     * neither does isProgramTimeshiftable.
     */
    fun getTimeshiftRecording(channelId: String, programId: String): RecordingDto?

    @Throws(InterruptedException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class,
        RestApiException::class)
    /**
     * Non-nullable, unlike getRecordingByProgramId and getTimeshiftRecording, so an unknown id
     * cannot be signalled by a null return here.
     */
    fun getRecording(recordingId: String): RecordingDto

    @Throws(InterruptedException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class,
        RestApiException::class)
    fun getRecordingByProgramId(programId: String): RecordingDto?

    @Throws(InterruptedException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class,
        RestApiException::class)
    fun getRecordingOptions(recordingId: String): List<ContentOption>

    @Throws(InterruptedException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class,
        RestApiException::class)
    fun isRecordingPlayable(recordingId: String): Boolean

    fun isProgramTimeshiftable(programId: String): Boolean

    /**
     * Adopting an episode can fail with LicenseException or RecordingException on top of the usual
     * user and REST failures, and returns nothing.
     */
    @Throws(InterruptedException::class, LicenseException::class, NoUserAuthenticatedException::class,
        NoUserLoggedInException::class, RecordingException::class, RestApiException::class)
    fun adoptEpisode(recordingId: String)

    /**
     * Returns a String and adds RecordingAlreadySetException and RecordingNotAllowedException,
     * which adoptEpisode does not declare, so Java callers handle a wider set.
     */
    @Throws(InterruptedException::class, LicenseException::class, NoUserAuthenticatedException::class,
        NoUserLoggedInException::class, RecordingAlreadySetException::class, RecordingNotAllowedException::class,
        RestApiException::class)
    fun adoptProgramRecording(programId: String): String

    /**
     * A series recording is cancelled by seriesOriginUid together with a channel id, while
     * getSeriesRecording looks one up by seriesOriginUid alone.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun cancelSeriesRecording(seriesOriginUid: String, channelId: String)

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun deleteRecording(recordingId: String)

    @Throws(InterruptedException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class,
        RestApiException::class)
    fun getSeriesRecordings(): List<SeriesRecordingDto>

    @Throws(InterruptedException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class,
        RestApiException::class)
    /**
     * Nullable result, so callers must handle a missing series recording.
     */
    fun getSeriesRecording(seriesOriginUid: String): SeriesRecordingDto?

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class)
    fun saveLastPlayedTimeshiftInfo(programId: String, offset: Int)

    /**
     * Started from a program id and a channel id, and can fail with LicenseException as well as
     * user and REST errors.
     */
    @Throws(InterruptedException::class, LicenseException::class, NoUserAuthenticatedException::class,
        NoUserLoggedInException::class, RestApiException::class)
    fun startSeriesRecording(programId: String, channelId: String)
}
