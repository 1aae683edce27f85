/*
 * Builds a DashboardActionNextDto from an API dashboard action. Only fromSerialized has a body,
 * and it reads just nextContentLink.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.DashboardActionNextDto
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardAction as ApiDashboardAction

class DashboardActionNextMapper :
    AbstractEntityMapper<DashboardActionNextDto, Any, ApiDashboardAction>() {

    override fun fromSerialized(
        serialized: ApiDashboardAction,
        vararg args: String
    ): DashboardActionNextDto =
        with(serialized) {
            // !! throws NullPointerException when nextContentLink is null, so only actions that
            // carry a next link can be mapped.
            DashboardActionNextDto(nextContentLink!!)
        }

    override fun toEntityFromPojo(pojo: DashboardActionNextDto, vararg args: String): Any {
        error("Method not implemented")
    }

    override fun toPojo(entity: Any): DashboardActionNextDto {
        error("Method not implemented")
    }

    override fun toEntity(serialized: ApiDashboardAction, vararg args: String): Any {
        error("Method not implemented")
    }
}
