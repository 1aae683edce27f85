/*
 * Turns a dashboard action from the REST layer into the DTO for adopting a recording, keeping only
 * its show id. The conversion runs through fromSerialized, and the extra string args are ignored.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.DashboardActionAdoptRecordingDto
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardAction

class DashboardActionAdoptRecordingMapper :
    AbstractEntityMapper<DashboardActionAdoptRecordingDto, Any, DashboardAction>() {

    override fun fromSerialized(
        serialized: DashboardAction,
        vararg args: String
    ): DashboardActionAdoptRecordingDto {

        // The show id must be present, because a null one throws NullPointerException here rather
        // than producing a DTO without it.
        return DashboardActionAdoptRecordingDto(
            showId = serialized.showId!!
        )
    }

    override fun toEntity(serialized: DashboardAction, vararg args: String): Any {
        throw IllegalStateException("Method not implemented")
    }

    override fun toPojo(entity: Any): DashboardActionAdoptRecordingDto {
        throw IllegalStateException("Method not implemented")
    }

    override fun toEntityFromPojo(pojo: DashboardActionAdoptRecordingDto, vararg args: String): Any {
        throw IllegalStateException("Method not implemented")
    }
}
