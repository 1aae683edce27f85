/*
 * Gson-mapped DRM settings read from the JSON key "DRM_VERIMATRIX", which may be absent.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName

class DrmConfig(
    @SerializedName("DRM_VERIMATRIX")
    val verimatrixDrm: VerimatrixDrmInfo2?

)
