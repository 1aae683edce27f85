package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

/**
 * validPeriodInMilliseconds is read from key "validPeriod" and is non-null; the other three may be
 * null.
 */
class DrmKeyServerInfo(
    @field:pz1("validPeriod") val validPeriodInMilliseconds: Long,
    @field:pz1("keyServer") val keyServer : String?,
    @field:pz1("companyName") val companyName : String?,
    @field:pz1("vUid") val vUid : String?
)
