/*
 * Declares DRM lookups: following a URL redirect, and fetching CastLabs or Verimatrix DRM info,
 * the latter with an optional client id.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.CastLabsDrmInfoDto
import tv.fenlebex.api.data.dto.DrmTechnology
import tv.fenlebex.api.data.dto.VerimatrixDrmInfoDto

interface DrmRepository {
    fun getRedirectedUrl(url: String): String
    fun getCastLabsDrmInfo(): CastLabsDrmInfoDto
    fun getVerimatrixDrmInfo(drmTechnology: DrmTechnology, drmClientId: String?): VerimatrixDrmInfoDto
}
