/*
 * Gson model of an event record whose eventData is held as an org.json JSONObject rather than a
 * typed class.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

import org.json.JSONObject
import com.google.gson.annotations.SerializedName

class EventRecord(
        @SerializedName("id") val id: Int,
        @SerializedName("regionId") val regionId: String,
        @SerializedName("userId") val userId: String,
        @SerializedName("eventData") val eventData: JSONObject
)
