package tv.fenlebex

import tv.fenlebex.api.data.dto.QuotaDto
import tv.fenlebex.api.data.dto.UserDto
import tv.fenlebex.api.data.exceptions.RestApiException
import tv.fenlebex.api.data.remote.rest.api.serialization.Bookmark
import tv.fenlebex.api.data.remote.rest.api.serialization.BookmarkType
import tv.fenlebex.api.data.remote.rest.api.serialization.Recording
import tv.fenlebex.api.data.remote.rest.api.serialization.RecordingSeries
import kotlin.Pair

/**
 * Service interface to manage recordings
 */
public interface RecordingService {
    /**
     * Get a list of all user recordings.
     *
     * @param user - a [UserDto] object to identify user identifier
     * @return list of user recordings as a [List] of [Bookmark] objects
     */
    @Throws(RestApiException::class)
    public fun listAllRecordings(user: UserDto): List<Bookmark>

    /**
     * Get a list of all scheduled recordings of the given user.
     *
     * @param user - a [UserDto] object to identify the user to fetch recordings for
     * @return a [List] of [Recording] objects
     */
    @Throws(RestApiException::class)
    public fun listScheduledRecordings(user: UserDto): List<Recording>

    /**
     * Get details of a concrete recording.
     *
     * @param user        - [UserDto] object to identify user to fetch the recording for
     * @param recordingId - a recording identifier
     * @return [Recording] corresponding to the user and recording identifier
     */
    @Throws(RestApiException::class)
    public fun getRecordingDetails(user: UserDto, recordingId: String): Recording

    /**
     * Get a recording record of a recording for the given program  for the given user
     *
     * @param user      - [UserDto] object to identify user to fetch scheduled recordings for
     * @param programId - guide content identifier of a program in the EPG
     * @return [Recording] corresponding to the user and program
     */
    @Throws(RestApiException::class)
    public fun getRecordingForProgram(user: UserDto, programId: String): Recording?

    /**
     * Get the recording of a recording by program
     *
     * @param user      - [UserDto] object to identify user to fetch scheduled recordings for
     * @param channelId - channel identifier
     * @param programId - guide content identifier of a program in the EPG
     * @return [Recording] corresponding to the user and program
     */
    @Throws(RestApiException::class)
    public fun getRecordingByProgram(user: UserDto, channelId: String, programId: String): Recording

    /**
     * Delete a recording of a scheduled program if present.
     *
     * @param user        - a [UserDto] object to identify the user to delete the recording for
     * @param recordingId - a recording id to identify the recording to be deleted
     */
    @Throws(RestApiException::class)
    public fun deleteRecording(user: UserDto, recordingId: String)

    /**
     * Schedule a recording of a series on the given channel.
     *
     * @param user            - a [UserDto] object to identify the user to record movies for
     * @param seriesOriginUid - a series origin id to identify the series to be recorded
     * @param channelId       - a channel id to identify the channel for the recordings
     */
    @Throws(RestApiException::class)
    public fun addSeriesRecording(user: UserDto, seriesOriginUid: String, channelId: String)

    /**
     * Saves a bookmark for a recording
     *
     * @param user         - a [UserDto] object to identify the user to save a bookmark for
     * @param recordingId  - recording asset identifier of a bookmark to save
     * @param offset       - a position of a bookmark in milliseconds
     * @param bookmarkType - [Bookmark] type to describe the type of a bookmark.
     */
    @Throws(RestApiException::class)
    public fun saveBookmark(user: UserDto, recordingId: String, offset: Long, bookmarkType: BookmarkType)

    /**
     * Lists bookmarks for a given recording
     *
     * @param user          - a [UserDto] object to identify the user to list bookmarks for
     * @param recordingId   - recording asset identifier of the bookmarks to list
     * @return List of all bookmarks for a recording asset
     */
    @Throws(RestApiException::class)
    public fun listRecordingItems(user: UserDto, recordingId: String): List<Bookmark>

    /**
     * Get the user recording quota information
     *
     * @param user          - a [UserDto] object to identify the user to get the quota for
     * @return Quota object for a given user
     */
    @Throws(RestApiException::class)
    public fun getRecordingQuota(user: UserDto): QuotaDto

    /**
     * Get a recording by its asset id
     *
     * @param user          - a [UserDto] object to identify the user to fetch the recording for
     * @param recordingId asset Id
     * @return Recording object for a requested asset id
     */
    @Throws(RestApiException::class)
    public fun fetchRecording(user: UserDto, recordingId: String): Recording

    /**
     * Saves a bookmark for a given recording
     *
     * @param user          - a [UserDto] object to identify the user to save a bookmark for
     * @param recordingId   - recording asset identifier of a bookmarks to save
     * @param offset        - bookmark position in milliseconds
     * @param bookmarkType  - a type of a bookmarks; for more details see [BookmarkType]
     * @param audioLanguage    - audio language of the bookmark
     * @param subtitleLanguage - subtitle language of the bookmark
     */
    @Throws(RestApiException::class)
    public fun saveBookmarkWithLanguages(
        user: UserDto,
        recordingId: String,
        offset: Long,
        bookmarkType: BookmarkType,
        audioLanguage: String?,
        subtitleLanguage: String?,
    )

    /**
     * Get the series recording of a program on a channel.
     */
    @Throws(RestApiException::class)
    public fun getRecordingSeries(user: UserDto, programId: String, channelId: String): RecordingSeries

    /**
     * Get the series recordings of the given user.
     */
    @Throws(RestApiException::class)
    public fun getSeriesRecordingsByChannel(user: UserDto): Pair<Long, List<RecordingSeries>>
}
