package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

/**
 * Nothing here requires apiVersions to be non-empty or sorted; callers must not assume either.
 */
class ServiceStatus(
        @pz1("apiVersions") val apiVersions: List<Int>,
        @pz1("mwVersion") val mwVersion: String,
        @pz1("serviceAvailable") val serviceAvailable: Boolean
)
