package tv.fenlebex.api.data.dto

/**
 * Advertisement data.
 */
class AdvertisementDto(
    val type: String,
    val url: String,
    val duration: Int,
    val logImpressionLinks: List<String>
)
