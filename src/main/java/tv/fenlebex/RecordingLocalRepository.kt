/*
 * Declares the local store contract for recordings and series recordings: writes for single items
 * and batches, deletion by id, and reads by id, program, channel, type or state.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.RecordingDto
import tv.fenlebex.api.data.dto.SeriesRecordingDto
import tv.fenlebex.api.data.remote.rest.api.serialization.Recording
import tv.fenlebex.api.data.remote.rest.api.serialization.RecordingSeries
import tv.fenlebex.api.data.remote.rest.api.serialization.RecordingType

/**
 * This interface specifies all local operations for recordings.
 */
interface RecordingLocalRepository {
    fun getRecordingsByChannelId(channelId: String): List<RecordingDto>
    fun getRecordingsByType(recordingType: RecordingType): List<RecordingDto>
    /**
     * Series recordings are saved as serialized RecordingSeries but read back as
     * SeriesRecordingDto.
     */
    fun saveSeriesRecordings(seriesRecordingList: List<RecordingSeries>)

    fun saveRecording(recording: Recording)
    /**
     * Unlike saveRecording, createRecording returns a RecordingDto, so callers that need the DTO
     * back should use it.
     */
    fun createRecording(recording: Recording): RecordingDto
    fun saveRecordings(recordings: List<Recording>)
    fun deleteRecording(recordingId: String)


    /**
     * A missing single item comes back as null; the list getters always return a list.
     */
    fun getRecording(recordingId: String): RecordingDto?
    fun getRecordingByProgramId(programId: String): RecordingDto?
    fun getRecordings(): List<RecordingDto>
    fun getRecordingsInProgress(): List<RecordingDto>
    fun getScheduledRecordings(): List<RecordingDto>
    fun getSeriesRecording(seriesOriginUid: String): SeriesRecordingDto?
    fun getSeriesRecordings(): List<SeriesRecordingDto>

}
