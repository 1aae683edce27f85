/*
 * Uploads analytics events for a user. All events are serialized into one JSON array string under
 * the map key "data" and sent through StatisticsApi with the user's region and id. Success is
 * returned as a Boolean, and a RestApiException is logged and turned into false.
 */
package tv.fenlebex

import javax.inject.Inject

import org.json.JSONArray
import org.json.JSONObject

import tv.fenlebex.api.data.dto.UserDto
import tv.fenlebex.api.data.exceptions.RestApiException

import timber.log.Timber

class StatisticsSender @Inject constructor(private val statisticsApi: StatisticsApi) : RestCallExecutor(), AnalyticsEventSender {

    override fun sendEvents(user: UserDto, events: List<JSONObject>): Boolean {
        val data: MutableMap<String, String> = HashMap()
        // An empty event list serializes to "[]" and is still sent.
        val stringData = JSONArray(events).toString()
        data["data"] = stringData
        val response = statisticsApi.sendStatistics(user.regionId, user.id, data)
        var result = false
        try {
            // .second takes the status half of the returned pair. Only RestApiException is caught
            // here, so any other exception reaches the caller.
            val statusResponse = callForResponse(response).second
            // Only 202 Accepted counts as a successful upload
            result = statusResponse.statusCode == 202
        } catch (e: RestApiException) {
            Timber.d("Error on sending statistics")
        }
        return result
    }
}
