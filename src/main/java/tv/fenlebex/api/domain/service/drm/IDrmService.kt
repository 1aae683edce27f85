package tv.fenlebex.api.domain.service.drm

import java.io.IOException

import tv.fenlebex.api.data.dto.CastLabsDrmInfoDto
import tv.fenlebex.api.data.dto.DrmTechnology
import tv.fenlebex.api.data.dto.VerimatrixDrmInfoDto

/**
 * Interface with Drm related business logic
 */
interface IDrmService {

    /**
     * Get Drm related info
     * @return CastLabsDrmInfoDto with info to make drm play possible
     */
    fun getCastLabsDrmInfo(): CastLabsDrmInfoDto

    /**
     * Retrieves url address
     * @param url for which to retrieve destination address
     * @return String containing destination address
     */
    @Throws(IOException::class)
    fun getRedirectedUrl(url: String): String

    /**
     * Get Drm related info
     * @param drmTechnology drm technology used for playback
     * @param drmClientId client id connected with device that tries to play a content
     * @return VerimatrixDrmInfoDto with info to make drm play possible
     */
    fun getVerimatrixDrmInfo(drmTechnology: DrmTechnology, drmClientId: String? = null): VerimatrixDrmInfoDto

}
