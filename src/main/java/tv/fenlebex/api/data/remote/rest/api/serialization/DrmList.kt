package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

/**
 * The data field may be null, so handle null separately from an empty list.
 */
class DrmList(
    @pz1("data")
    val data: List<DrmConfig>?
)
