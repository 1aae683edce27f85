package tv.fenlebex.api.data.dto

/**
 * DRM systems a stream's licence can be requested for.
 */
enum class DrmTechnology {
    WIDEVINE,
    FAIRPLAY,
    PLAYREADY
}
