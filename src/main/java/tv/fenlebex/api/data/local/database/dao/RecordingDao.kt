/*
 * Reads recordings as DTOs by id, program, type, channel and time, and writes recording info and
 * media resources through separate calls. The class extends BaseUpsertAdapter with the
 * RecordingInfo alias, while its own insert methods take RecordingInfoEntity.
 */
package tv.fenlebex.api.data.local.database.dao

import tv.fenlebex.RecordingInfo as RecordingEntity
import tv.fenlebex.RecordingInfoEntity
import tv.fenlebex.RecordingMediaResourceEntity
import tv.fenlebex.api.data.dto.RecordingDto

abstract class RecordingDao: BaseUpsertAdapter<RecordingEntity>() {

    abstract fun getRecording(recordingId: String): RecordingDto?

    abstract fun getRecordings(date: Long): List<RecordingDto>

    abstract fun getRecordingByProgram(programId: String): RecordingDto?

    abstract fun getRecordingsByType(recordingType: String): List<RecordingDto>

    abstract fun getChannelRecordings(channelId: String, date: Long): List<RecordingDto>

    /** Recordings of every channel running at date. */
    abstract fun getRecordingsInProgress(date: Long): List<RecordingDto>

    /**
     * Media resources are written only by this call; upsertRecordings does not touch them.
     */
    abstract fun saveMediaResources(entities: List<RecordingMediaResourceEntity>)

    abstract fun getAllRecordings(): List<RecordingDto>

    abstract fun insertRecordingEntities(entities: List<RecordingInfoEntity>)

    abstract fun insertRecordingDetails(entities: List<RecordingInfoEntity>)

    // Writes the same entities into both recording tables
    open fun upsertRecordings(entities: List<RecordingInfoEntity>) {
        insertRecordingEntities(entities)
        insertRecordingDetails(entities)
    }

    abstract fun clearRecordings()

    abstract fun clearRecording(recordingId: String)
}
