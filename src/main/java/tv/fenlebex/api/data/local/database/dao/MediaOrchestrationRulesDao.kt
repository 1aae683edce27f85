/*
 * Stores orchestration rules and reads them back by OrchestrationType.
 */
package tv.fenlebex.api.data.local.database.dao

import tv.fenlebex.OrchestrationSettings as MediaOrchestrationRulesEntity
import tv.fenlebex.api.data.dto.MediaOrchestrationRulesDto
import tv.fenlebex.api.data.dto.OrchestrationType

interface MediaOrchestrationRulesDao {

    /**
     * Returns null when no rule exists for the type.
     */
    fun getOrchestrationRules(orchestrationType: OrchestrationType): MediaOrchestrationRulesDto?

    fun insertOrchestrationRuleEntities(entities: List<MediaOrchestrationRulesEntity>)

    fun deleteOrchestrationRules()

    /**
     * Drops the rules of every type, not only those in the list, before inserting, so each call
     * must pass the full rule set.
     */
    fun insertOrchestrationRules(entities: List<MediaOrchestrationRulesEntity>) {
        deleteOrchestrationRules()
        insertOrchestrationRuleEntities(entities)
    }
}
