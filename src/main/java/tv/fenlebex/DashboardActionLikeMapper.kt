/*
 * Converts a serialized DashboardAction into a DashboardActionLikeDto by passing the action's
 * status to the injected status mapper and wrapping the mapped status. Only fromSerialized is
 * implemented. The three entity conversions throw IllegalStateException.
 */
package tv.fenlebex

import javax.inject.Inject
import tv.fenlebex.api.data.dto.DashboardActionLikeDto
import tv.fenlebex.api.data.dto.DashboardActionLikeStatusDto
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardAction
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardActionLikeStatus

class DashboardActionLikeMapper @Inject constructor(
    private val dashboardLikeStatusMapper: EntityMapper<DashboardActionLikeStatusDto, Any, DashboardActionLikeStatus>
) : AbstractEntityMapper<DashboardActionLikeDto, Any, DashboardAction>() {
    override fun fromSerialized(serialized: DashboardAction, vararg args: String): DashboardActionLikeDto {
        val dashboardActionLikeStatusDto =
            dashboardLikeStatusMapper.fromSerialized(serialized.status!!)
        return DashboardActionLikeDto(
            dashboardActionLikeStatusDto
        )
    }

    override fun toEntityFromPojo(pojo: DashboardActionLikeDto, vararg args: String): Any =
        throw IllegalStateException("Method not implemented")

    override fun toPojo(entity: Any): DashboardActionLikeDto =
        throw IllegalStateException("Method not implemented")

    override fun toEntity(serialized: DashboardAction, vararg args: String): Any =
        throw IllegalStateException("Method not implemented")
}
