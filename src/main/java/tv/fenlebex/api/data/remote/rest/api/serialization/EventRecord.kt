package tv.fenlebex.api.data.remote.rest.api.serialization

import org.json.JSONObject
import com.google.gson.annotations.SerializedName as pz1

/**
 * eventData stays a raw org.json JSONObject, so no shape for its contents is fixed here.
 */
class EventRecord(
        @pz1("id") val id: Int,
        @pz1("regionId") val regionId: String,
        @pz1("userId") val userId: String,
        @pz1("eventData") val eventData: JSONObject
)
