/*
 * Maps a serialized DashboardAction to a DashboardActionDetailsDto that holds only its details
 * link. Only fromSerialized works; the other three conversions throw IllegalStateException.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.DashboardActionDetailsDto
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardAction

class DashboardActionDetailsMapper : AbstractEntityMapper<DashboardActionDetailsDto, Any, DashboardAction>() {

    /**
     * Requires a non-null detailsLink, since a null one throws NullPointerException. The args are
     * ignored.
     */
    override fun fromSerialized(serialized: DashboardAction, vararg args: String) =
        DashboardActionDetailsDto(serialized.detailsLink!!)

    override fun toEntity(serialized: DashboardAction, vararg args: String): Any {
        throw IllegalStateException("Method not implemented")
    }

    override fun toPojo(entity: Any): DashboardActionDetailsDto {
        throw IllegalStateException("Method not implemented")
    }

    override fun toEntityFromPojo(pojo: DashboardActionDetailsDto, vararg args: String): Any {
        throw IllegalStateException("Method not implemented")
    }
}
