package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

/**
 * limit and free are stored as given; nothing here checks free against limit.
 */
class Quota(
    @pz1("limit") val limit: Long,
    @pz1("free") val free: Long,
)
