/*
 * A statistics event's JSON, tagged with its user and region.
 */
package tv.fenlebex

import org.json.JSONObject

data class StatisticEventEntity(
    val userId: String,
    val regionId: String,
    val eventData: JSONObject
) {
    /**
     * Declared outside the constructor, so it is left out of equals and copy.
     */
    var retryCount = 0
}
