/*
 * Turns serialized orchestration rules into an OrchestrationSettings entity. The orchestration
 * type is taken from the caller's args rather than from the serialized data.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.MediaOrchestrationRulesDto
import tv.fenlebex.api.data.dto.OrchestrationType
import tv.fenlebex.api.data.remote.rest.api.serialization.OrchestrationRules

internal class MediaOrchestrationRulesMapper : AbstractEntityMapper<MediaOrchestrationRulesDto, OrchestrationSettings, OrchestrationRules>() {
    override fun fromSerialized(serialized: OrchestrationRules, vararg args: String): MediaOrchestrationRulesDto {
        throw IllegalStateException("Method not implemented")
    }

    override fun toEntityFromPojo(pojo: MediaOrchestrationRulesDto, vararg args: String): OrchestrationSettings {
        throw IllegalStateException("Method not implemented")
    }

    override fun toPojo(entity: OrchestrationSettings): MediaOrchestrationRulesDto {
        throw IllegalStateException("Method not implemented")
    }

    override fun toEntity(serialized: OrchestrationRules, vararg args: String): OrchestrationSettings {
        // args must hold at least one element, and the first must be an exact OrchestrationType
        // constant name. Empty args makes first() throw NoSuchElementException. An unknown or
        // differently cased name makes valueOf throw IllegalArgumentException. Any extra args are
        // ignored.
        return OrchestrationSettings(serialized.preferenceOrder, serialized.orchestrationEnabled, serialized.ignoreList, OrchestrationType.valueOf(args.first()))
    }
}
