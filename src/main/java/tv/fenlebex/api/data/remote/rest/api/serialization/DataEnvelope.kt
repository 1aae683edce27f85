/*
 * Wraps the JSON data array of DrmInfoHolder entries, null by default.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName

class DataEnvelope(
    @SerializedName("data")
    val data: Array<DrmInfoHolder>? = null
)
