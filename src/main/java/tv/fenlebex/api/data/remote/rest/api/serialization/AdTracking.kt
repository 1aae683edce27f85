package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

/**
 * Every field is non-null, including the logImpressionLinks list.
 */
class AdTracking(
    @field:pz1("type") val type: String,
    @field:pz1("url") val url: String,
    @field:pz1("duration") val duration: Int,
    @field:pz1("logImpressionLinks") val logImpressionLinks: List<String>,
)
