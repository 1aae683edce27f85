/*
 * Converts a serialized DashboardItem into a DashboardCategoryDto holding its id, title and rows
 * link. The three other mapping directions are not supported and throw IllegalStateException.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.DashboardCategoryDto
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardItem

class DashboardCategoryMapper : AbstractEntityMapper<DashboardCategoryDto, Any, DashboardItem>() {
    override fun fromSerialized(serialized: DashboardItem, vararg args: String): DashboardCategoryDto {
        // rowsLink is asserted non-null, so an item without it throws NullPointerException instead
        // of producing a DTO.
        return DashboardCategoryDto(
                serialized.id,
                serialized.title,
                serialized.rowsLink!!
        )
    }

    override fun toEntity(serialized: DashboardItem, vararg args: String): Any {
        throw IllegalStateException("Method not implemented")
    }

    override fun toEntityFromPojo(pojo: DashboardCategoryDto, vararg args: String): Any {
        throw IllegalStateException("Method not implemented")
    }

    override fun toPojo(entity: Any): DashboardCategoryDto {
        throw IllegalStateException("Method not implemented")
    }
}
