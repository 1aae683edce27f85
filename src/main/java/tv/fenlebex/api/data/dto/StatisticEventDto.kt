/*
 * Pairs a user and a region with a raw JSONObject of event data.
 */
package tv.fenlebex.api.data.dto

import org.json.JSONObject

class StatisticEventDto(
        val userId: String,
        val regionId: String,
        val eventData: JSONObject
)
