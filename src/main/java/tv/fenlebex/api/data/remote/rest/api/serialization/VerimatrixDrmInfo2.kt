/*
 * Gson-mapped Verimatrix DRM parameters held by DrmConfig: a Long validPeriod plus nullable key
 * server, company name and vUid strings.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName

class VerimatrixDrmInfo2(
    @SerializedName("validPeriod")
    val validPeriod: Long,
    @SerializedName("keyServer")
    val keyServer: String?,
    @SerializedName("companyName")
    val companyName: String?,
    @SerializedName("vUid")
    val vUid: String?
)
