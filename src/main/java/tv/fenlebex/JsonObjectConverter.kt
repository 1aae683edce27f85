/*
 * Converts between nullable JSONObject values and their JSON text, passing null through both ways;
 * parsing throws JSONException on malformed text.
 */
package tv.fenlebex

import org.json.JSONObject

class JsonObjectConverter {
    fun toJsonString(jsonObject: JSONObject?): String? {
        return jsonObject?.toString()
    }

    fun parseJsonObject(jsonObjectString: String?): JSONObject? {
        return if (jsonObjectString != null) JSONObject(jsonObjectString) else null
    }
}
