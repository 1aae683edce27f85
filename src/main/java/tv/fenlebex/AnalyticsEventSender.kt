/*
 * Contract for sending a user's JSON analytics events and returning a Boolean result.
 */
package tv.fenlebex

import org.json.JSONObject

import tv.fenlebex.api.data.dto.UserDto

interface AnalyticsEventSender {

    fun sendEvents(user: UserDto, events: List<JSONObject>): Boolean
}
