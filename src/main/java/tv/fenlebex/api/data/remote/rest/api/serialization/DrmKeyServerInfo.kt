/*
 * Gson-mapped DRM key server details. The JSON key validPeriod is stored as
 * validPeriodInMilliseconds, and the other three values are nullable strings.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName

class DrmKeyServerInfo(
    @field:SerializedName("validPeriod") val validPeriodInMilliseconds: Long,
    @field:SerializedName("keyServer") val keyServer : String?,
    @field:SerializedName("companyName") val companyName : String?,
    @field:SerializedName("vUid") val vUid : String?
)
