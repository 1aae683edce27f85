/*
 * Builds DRM data wrappers for two DRM systems and resolves redirected URLs, all through the SDK's
 * DRM service. Each call runs synchronously on the caller's thread, with no scheduler applied.
 */
package tv.fenlebex.libs.api.drm

import java.io.IOException
import javax.inject.Inject

import tv.fenlebex.api.IFenlebexSDK
import tv.fenlebex.api.data.dto.DrmTechnology
import tv.fenlebex.base.model.PrestoDrmInfo
import tv.fenlebex.base.model.VerimatrixDrmInfo
import tv.fenlebex.base.model.drm.CastlabsDrmDataWrapper
import tv.fenlebex.base.model.drm.DrmDataWrapper
import tv.fenlebex.base.model.drm.VerimatrixDrmDataWrapper

class DrmProvider @Inject constructor(private val fenlebexSDK: IFenlebexSDK) {

    /**
     * Only the session and user ids from the SDK's Castlabs result go into the wrapper.
     * drmMerchantId is passed through unchanged, null included.
     */
    fun getCastLabsDrmInfo(drmMerchantId: String?): DrmDataWrapper {
        val drmInfo = fenlebexSDK.drmService().getCastLabsDrmInfo()
        return CastlabsDrmDataWrapper(
            1,
            PrestoDrmInfo(drmInfo.sessionId, drmInfo.userId),
            drmMerchantId
        )
    }

    /**
     * Any IOException raised by the SDK call reaches the caller.
     */
    @Throws(IOException::class)
    fun getRedirectedUrl(url: String): String {
        return fenlebexSDK.drmService().getRedirectedUrl(url)
    }

    /**
     * The SDK takes the technology first and the client id second, the reverse of this method's
     * order. Only the validity period, key-server URL and company name are kept.
     */
    fun getVerimatrixDrmInfo(drmClientId: String?, drmTechnology: DrmTechnology): DrmDataWrapper {
        val drmInfo = fenlebexSDK.drmService().getVerimatrixDrmInfo(drmTechnology, drmClientId)


        return VerimatrixDrmDataWrapper(
            1,
            VerimatrixDrmInfo(
                drmInfo.validPeriod,
                drmInfo.keyServerUrl,
                drmInfo.companyName
            )
        )
    }
}
