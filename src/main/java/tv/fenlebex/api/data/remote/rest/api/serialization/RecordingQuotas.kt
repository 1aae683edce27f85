/*
 * Groups one Quota each for permanent, temporary and series recordings, read from matching keys.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName

class RecordingQuotas(
    @SerializedName("permanent") val permanent: Quota,
    @SerializedName("temporary") val temporary: Quota,
    @SerializedName("series") val series: Quota,
)
