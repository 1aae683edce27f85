/*
 * Gson wrapper for the "data" array of DrmConfig entries, which may be null.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName

class DrmList(
    @SerializedName("data")
    val data: List<DrmConfig>?
)
