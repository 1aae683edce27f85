/*
 * Describes one recording whose start, end and type can change after construction.
 */
package tv.fenlebex.api.data.dto

import tv.fenlebex.api.data.remote.rest.api.serialization.RecordingType

class RecordingDto(
    val id: String,
    var start: Long,
    var end: Long,
    val programId: String,
    val channelId: String,
    val title: String,
    val ageRating: Int,
    val seriesOriginUid: String?,
    var type: RecordingType,
) {
    /**
     * The media resources and the parental-control flag are set after construction; reading
     * mediaResources before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var mediaResources: List<RecordingMediaResourceDto>
    var underParentalControl = false
}
