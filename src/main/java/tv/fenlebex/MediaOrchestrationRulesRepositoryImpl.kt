/*
 * Stores and reads media orchestration rules through the app database. Incoming config is split
 * into its live and on-demand parts, and each part is mapped to a settings entity tagged with its
 * type. All entities are saved in one DAO call, and reads look rules up by OrchestrationType.
 */
package tv.fenlebex

import javax.inject.Inject
import tv.fenlebex.api.data.dto.MediaOrchestrationRulesDto
import tv.fenlebex.api.data.dto.OrchestrationType
import tv.fenlebex.api.data.local.database.AppDatabase
import tv.fenlebex.api.data.remote.rest.api.serialization.OrchestrationConfig
import tv.fenlebex.api.data.remote.rest.api.serialization.OrchestrationRules

class MediaOrchestrationRulesRepositoryImpl @Inject constructor(
    private val appDatabase: AppDatabase,
    private val mediaOrchestrationRulesMapper: EntityMapper<MediaOrchestrationRulesDto, OrchestrationSettings, OrchestrationRules>
) : MediaOrchestrationRepository {

    override fun getOrchestrationRules(orchestrationType: OrchestrationType): MediaOrchestrationRulesDto? {
        return appDatabase.mediaOrchestrationRulesDao.getOrchestrationRules(orchestrationType)
    }

    override fun applyMediaResourceOrchestration(mediaResourceOrchestration: OrchestrationConfig) {
        val entities = mutableListOf<OrchestrationSettings>()

        // A missing section is skipped, so when neither section is present the DAO is handed an
        // empty list.
        mediaResourceOrchestration.live?.let { liveRules ->
            val orchestrationEntity = mediaOrchestrationRulesMapper.toEntity(liveRules, OrchestrationType.LIVE.name)
            entities.add(orchestrationEntity)
        }

        mediaResourceOrchestration.onDemand?.let { onDemandRules ->
            val orchestrationEntity = mediaOrchestrationRulesMapper.toEntity(onDemandRules, OrchestrationType.ON_DEMAND.name)
            entities.add(orchestrationEntity)
        }

        appDatabase.mediaOrchestrationRulesDao.insertOrchestrationRules(entities)
    }
}
