package tv.fenlebex.api.data.dto

/**
 * Media resource data of a dashboard item.
 */
class DashboardMediaResourceDto(
    val src: String?,
    val protocolStack: String,
    val profiles: String?,
    val capabilities: String?,
    val duration: Long,
    val offset: Long,
    val otag: String?,
    val signOauth: Boolean
)
