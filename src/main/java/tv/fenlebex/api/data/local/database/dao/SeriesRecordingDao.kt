/*
 * Reads series recordings by series origin uid or all at once, and clears them together; it
 * declares no insert of its own.
 */
package tv.fenlebex.api.data.local.database.dao

import tv.fenlebex.SeriesRecording as SeriesRecordingEntity
import tv.fenlebex.api.data.dto.SeriesRecordingDto

abstract class SeriesRecordingDao() : BaseUpsertAdapter<SeriesRecordingEntity>() {

    abstract fun getSeriesRecording(seriesOriginUid: String): SeriesRecordingDto?

    abstract fun getAllSeriesRecordings(): List<SeriesRecordingDto>

    abstract fun clearSeriesRecordings()
}
