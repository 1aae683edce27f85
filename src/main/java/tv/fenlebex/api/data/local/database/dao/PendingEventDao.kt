/*
 * Declares the abstract storage contract for queued statistic events, built on an upsert base for
 * StatisticEventEntity. Reads return EventRecord objects and declare JSONException, so callers
 * must handle it.
 */
package tv.fenlebex.api.data.local.database.dao

import org.json.JSONException
import tv.fenlebex.StatisticEventEntity
import tv.fenlebex.api.data.remote.rest.api.serialization.EventRecord

abstract class PendingEventDao : BaseUpsertAdapter<StatisticEventEntity>() {
    @Throws(JSONException::class)
    abstract fun getPendingEvents(userId: String, regionId: String, count: Long): List<EventRecord>

    @Throws(JSONException::class)
    abstract fun getAllPendingEvents(): List<EventRecord>

    abstract fun getPendingCount(userId: String, regionId: String): Long

    /**
     * eventIdList holds Int ids, while user and region are passed as Strings.
     */
    abstract fun deletePendingEvents(userId: String, regionId: String, eventIdList: List<Int>)

    abstract fun clearAll()
}
