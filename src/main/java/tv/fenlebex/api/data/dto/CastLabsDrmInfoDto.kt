package tv.fenlebex.api.data.dto

/**
 * DRM information for CastLabs service.
 */
class CastLabsDrmInfoDto(
    val userId: String,
    val sessionId: String
)
