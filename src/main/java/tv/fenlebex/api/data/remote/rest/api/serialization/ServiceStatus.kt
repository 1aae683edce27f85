/*
 * Gson model of service status made of a list of API version numbers, an mwVersion string and an
 * availability flag.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName

class ServiceStatus(
        @SerializedName("apiVersions") val apiVersions: List<Int>,
        @SerializedName("mwVersion") val mwVersion: String,
        @SerializedName("serviceAvailable") val serviceAvailable: Boolean
)
