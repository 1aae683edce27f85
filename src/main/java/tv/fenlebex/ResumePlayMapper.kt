/*
 * Reads a resume-play dashboard action into a DTO that carries only the playback offset. The
 * entity type parameter is Any.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.DashboardActionResumePlayDto
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardAction

internal class ResumePlayMapper : AbstractEntityMapper<DashboardActionResumePlayDto, Any, DashboardAction>() {
    /**
     * Requires the action's offset to be set, since !! throws NullPointerException on null. The
     * args are ignored.
     */
    override fun fromSerialized(serialized: DashboardAction, vararg args: String): DashboardActionResumePlayDto =
        DashboardActionResumePlayDto(offset = serialized.offset!!)

    override fun toEntityFromPojo(pojo: DashboardActionResumePlayDto, vararg args: String): Any {
        throw IllegalStateException("Method not implemented")
    }

    override fun toEntity(serialized: DashboardAction, vararg args: String): Any {
        throw IllegalStateException("Method not implemented")
    }

    override fun toPojo(entity: Any): DashboardActionResumePlayDto {
        throw IllegalStateException("Method not implemented")
    }
}
