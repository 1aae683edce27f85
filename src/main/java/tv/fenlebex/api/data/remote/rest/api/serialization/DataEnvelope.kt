package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

/**
 * data is nullable and defaults to null, so callers must handle it being absent.
 */
class DataEnvelope(
    @pz1("data")
    val data: Array<DrmInfoHolder>? = null
)
