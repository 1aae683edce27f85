/*
 * Maps a server DashboardAction into a delete-recording DTO that carries only the action's showId.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.DashboardActionDeleteRecordingDto
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardAction

class DashboardActionDeleteRecordingMapper : AbstractEntityMapper<DashboardActionDeleteRecordingDto, Any, DashboardAction>() {

    override fun fromSerialized(serialized: DashboardAction, vararg args: String): DashboardActionDeleteRecordingDto {
        // The !! operator throws NullPointerException when showId is null, so callers must only
        // pass actions that carry a show id.
        return DashboardActionDeleteRecordingDto(serialized.showId!!)
    }

    override fun toEntityFromPojo(pojo: DashboardActionDeleteRecordingDto, vararg args: String): Any {
        throw IllegalStateException("Method not implemented")
    }

    override fun toEntity(serialized: DashboardAction, vararg args: String): Any {
        throw IllegalStateException("Method not implemented")
    }

    override fun toPojo(entity: Any): DashboardActionDeleteRecordingDto {
        throw IllegalStateException("Method not implemented")
    }
}
