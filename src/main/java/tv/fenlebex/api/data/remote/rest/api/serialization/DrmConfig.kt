package tv.fenlebex.api.data.remote.rest.api.serialization

import unnamed.pz1

/**
 * The upper-case "DRM_VERIMATRIX" key must match exactly. The value may be null.
 */
class DrmConfig(
    @pz1("DRM_VERIMATRIX")
    val verimatrixDrm: VerimatrixDrmInfo2?

)
