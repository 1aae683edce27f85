/*
 * Converts a serialized DashboardItem into a DashboardForMeDto. Only fromSerialized works, and the
 * other three overrides throw IllegalStateException.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.DashboardForMeDto
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardItem

class DashboardForMeMapper :
    AbstractEntityMapper<DashboardForMeDto, Any, DashboardItem>() {
    override fun toEntity(serialized: DashboardItem, vararg args: String): Any {
        throw IllegalStateException("Method not implemented")
    }

    override fun toPojo(entity: Any): DashboardForMeDto {
        throw IllegalStateException("Method not implemented")
    }

    override fun toEntityFromPojo(pojo: DashboardForMeDto, vararg args: String): Any {
        throw IllegalStateException("Method not implemented")
    }

    /**
     * Ignores args and copies id, title and summary positionally into the DTO.
     */
    override fun fromSerialized(serialized: DashboardItem, vararg args: String): DashboardForMeDto {
        return DashboardForMeDto(serialized.id, serialized.title, serialized.summary)
    }
}
