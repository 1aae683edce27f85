package tv.fenlebex.api.data.dto

/**
 * DRM information for Verimatrix service.
 */
class VerimatrixDrmInfoDto(
    val validPeriod: Long,
    val keyServerUrl: String?,
    val companyName: String?
)
