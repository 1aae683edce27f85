/*
 * Declares lookup of orchestration rules for one orchestration type, which may yield null, and
 * applying an orchestration config to media resources.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.MediaOrchestrationRulesDto
import tv.fenlebex.api.data.dto.OrchestrationType
import tv.fenlebex.api.data.remote.rest.api.serialization.OrchestrationConfig

interface MediaOrchestrationRepository {
    fun getOrchestrationRules(orchestrationType: OrchestrationType): MediaOrchestrationRulesDto?

    fun applyMediaResourceOrchestration(mediaResourceOrchestration: OrchestrationConfig)
}
