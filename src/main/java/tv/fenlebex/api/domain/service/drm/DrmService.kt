/*
 * Forwards each DRM request unchanged to a single DrmRepository. This service keeps no state of
 * its own and adds no checks or conversions.
 */
package tv.fenlebex.api.domain.service.drm

import java.io.IOException

import javax.inject.Inject

import tv.fenlebex.DrmRepository
import tv.fenlebex.api.data.dto.CastLabsDrmInfoDto
import tv.fenlebex.api.data.dto.DrmTechnology
import tv.fenlebex.api.data.dto.VerimatrixDrmInfoDto

internal class DrmService @Inject constructor(
    private val drmRepository: DrmRepository
) : IDrmService {

    override fun getCastLabsDrmInfo(): CastLabsDrmInfoDto = drmRepository.getCastLabsDrmInfo()

    @Throws(IOException::class)
    override fun getRedirectedUrl(url: String): String = drmRepository.getRedirectedUrl(url)

    /**
     * drmClientId may be null, which is also the interface default, and it is passed through as
     * is.
     */
    override fun getVerimatrixDrmInfo(drmTechnology: DrmTechnology, drmClientId: String?): VerimatrixDrmInfoDto =
        drmRepository.getVerimatrixDrmInfo(drmTechnology, drmClientId)

}
