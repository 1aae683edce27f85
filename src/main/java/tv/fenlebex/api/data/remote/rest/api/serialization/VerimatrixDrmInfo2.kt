package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

/**
 * Only validPeriod is non-null. The remaining fields may be absent.
 */
class VerimatrixDrmInfo2(
    @pz1("validPeriod")
    val validPeriod: Long,
    @pz1("keyServer")
    val keyServer: String?,
    @pz1("companyName")
    val companyName: String?,
    @pz1("vUid")
    val vUid: String?
)
