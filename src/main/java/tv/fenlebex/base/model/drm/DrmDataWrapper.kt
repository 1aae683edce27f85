package tv.fenlebex.base.model.drm

import tv.fenlebex.base.model.PrestoDrmInfo
import tv.fenlebex.base.model.VerimatrixDrmInfo

/**
 * The DRM data that the player gets with a stream, one subclass a DRM vendor.
 */
sealed class DrmDataWrapper(val version: Int)

class VerimatrixDrmDataWrapper(version: Int, val verimatrixDrmInfo: VerimatrixDrmInfo?) : DrmDataWrapper(version)

class CastlabsDrmDataWrapper(version: Int, val prestoDrmInfo: PrestoDrmInfo, val merchantId: String?) : DrmDataWrapper(version)
