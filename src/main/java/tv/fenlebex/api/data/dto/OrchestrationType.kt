package tv.fenlebex.api.data.dto

/**
 * Which media orchestration rule set applies: live channels or on-demand content.
 */
enum class OrchestrationType {
    LIVE,
    ON_DEMAND
}
