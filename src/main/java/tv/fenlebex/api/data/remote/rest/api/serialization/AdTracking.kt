/*
 * Gson-mapped ad tracking entry with a type label, a url, an integer duration and the impression
 * links to log; every field is declared non-null.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName

class AdTracking(
    @field:SerializedName("type") val type: String,
    @field:SerializedName("url") val url: String,
    @field:SerializedName("duration") val duration: Int,
    @field:SerializedName("logImpressionLinks") val logImpressionLinks: List<String>,
)
