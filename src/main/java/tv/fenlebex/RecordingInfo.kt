/*
 * Holds one recording's ids, start and end, title, age rating, optional series origin and type.
 */
package tv.fenlebex

import tv.fenlebex.api.data.remote.rest.api.serialization.RecordingType

class RecordingInfo(
    val id: String,
    val start: Long,
    val end: Long,
    val programId: String,
    val channelId: String,
    val title: String,
    val ageRating: Int,
    val seriesOriginUid: String?,
    val type: RecordingType
)
