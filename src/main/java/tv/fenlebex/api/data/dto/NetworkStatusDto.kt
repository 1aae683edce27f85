package tv.fenlebex.api.data.dto

/**
 * Network state the app reports to the SDK.
 */
enum class NetworkStatusDto {
    CONNECTED,
    DISCONNECTED
}
