/*
 * Declares the recording operations used by callers: recording lookups by id, program, type and
 * channel, bookmarks, last-played timeshift info, series recordings, adopting programs or
 * episodes, quota and timeshift checks. Lookups that may find nothing return nullable types, and
 * list queries return lists. Kotlin has no checked exceptions, but @Throws makes the JVM methods
 * declare them, so Java callers must catch or rethrow the listed types.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.BookmarkDto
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

interface RecordingRepository3 {
    /**
     * Unlike the other lookups it declares no exceptions, so Java callers are not made to handle
     * any.
     */
    fun getRecordings(): List<RecordingDto>

    /**
     * The return type is non-null, so a missing recording cannot be reported as null here, unlike
     * getRecordingByProgramId.
     */
    @Throws(InterruptedException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class,
            RestApiException::class)
    fun getRecording(recordingId: String): RecordingDto

    @Throws(InterruptedException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class,
            RestApiException::class)
    /**
     * Nullable return, so finding no recording for the program can come back as null rather than
     * an exception.
     */
    fun getRecordingByProgramId(programId: String): RecordingDto?

    @Throws(InterruptedException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class,
            RestApiException::class)
    fun getRecordingsByType(recordingType: RecordingType): List<RecordingDto>

    @Throws(InterruptedException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class,
            RestApiException::class)
    fun getRecordingsByChannel(channelId: String): List<RecordingDto>
    //set recording bookmark
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun setBookmark(recordingId: String, offset: Long, bookmarkType: BookmarkType,
               audioLanguage: String?, subtitleLanguage: String?)

    //get recording bookmarks
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getBookmarks(recordingId: String): List<BookmarkDto>

    //delete bookmark
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun deleteBookmark(recordingId: String, offset: Long, bookmarkType: BookmarkType)

    /**
     * Not limited to one recording, unlike getBookmarks, which takes a recording id.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getAllBookmarks(): List<BookmarkDto>

    //get last timeshift info
    @Throws(InterruptedException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class,
            RestApiException::class)
    /**
     * Nullable return, so a channel with no saved info can yield null.
     */
    fun getLastPlayedTimeShiftInfo(channelId: String): LastPlayedTimeShiftInfoDto?

    //save last timeshift info
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class)
    fun saveLastPlayedTimeshiftInfo(programId: String, offset: Int)

    //delete last timeshift info
    fun deleteLastPlayedTimeShiftInfo()

    @Throws(InterruptedException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class,
            RestApiException::class)
    fun getRecordingsInProgress(): List<RecordingDto>

    @Throws(InterruptedException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class,
            RestApiException::class)
    fun getSeriesRecordings(): List<SeriesRecordingDto>

    /**
     * Looked up by the same seriesOriginUid that cancelSeriesRecording takes together with a
     * channel id.
     */
    @Throws(InterruptedException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class,
            RestApiException::class)
    fun getSeriesRecording(seriesOriginUid: String): SeriesRecordingDto?

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun deleteRecording(recordingId: String)

    /**
     * Takes a program id and returns a String. It also declares RecordingAlreadySetException and
     * RecordingNotAllowedException, which adoptEpisode does not.
     */
    @Throws(InterruptedException::class, LicenseException::class, NoUserAuthenticatedException::class,
            NoUserLoggedInException::class, RecordingAlreadySetException::class, RecordingNotAllowedException::class,
            RestApiException::class)
    fun adoptProgramRecording(programId: String): String

    /**
     * Takes a recording id rather than a program id and declares the broader RecordingException.
     */
    @Throws(InterruptedException::class, LicenseException::class, NoUserAuthenticatedException::class,
            NoUserLoggedInException::class, RecordingException::class, RestApiException::class)
    fun adoptEpisode(recordingId: String)

    /**
     * Needs both the program and its channel id; the matching cancel takes seriesOriginUid and
     * channel id instead.
     */
    @Throws(InterruptedException::class, LicenseException::class, NoUserAuthenticatedException::class,
            NoUserLoggedInException::class, RestApiException::class)
    fun startSeriesRecording(programId: String, channelId: String)

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun cancelSeriesRecording(seriesOriginUid: String, channelId: String)

    @Throws(InterruptedException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class,
            RestApiException::class)
    fun getScheduledRecordings(): List<RecordingDto>

    /**
     * Declares no InterruptedException, unlike the list queries around it.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getQuota(): QuotaDto

    /**
     * Declares no exceptions, as isProgramTimeshiftable below. A nullable result allows no
     * matching recording to be reported as null.
     */
    fun getTimeshiftRecording(channelId: String, programId: String): RecordingDto?

    fun isProgramTimeshiftable(programId: String): Boolean
}
