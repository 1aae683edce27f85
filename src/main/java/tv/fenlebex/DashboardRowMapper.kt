/*
 * Builds a DashboardRowDto from a serialized DashboardRow. Absent fields get defaults, and the
 * row's items are mapped through the injected item mapper. The other conversion directions throw
 * IllegalStateException.
 */
package tv.fenlebex

import javax.inject.Inject
import tv.fenlebex.api.data.dto.DashboardItemDto
import tv.fenlebex.api.data.dto.DashboardRowDto
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardItem
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardRow

class DashboardRowMapper @Inject constructor(
    private val dashboardItemMapper: EntityMapper<DashboardItemDto, Any, DashboardItem>
) : AbstractEntityMapper<DashboardRowDto, Any, DashboardRow>() {
    /**
     * A null id or version becomes an empty string, and a null locked becomes false. Title, type
     * and the four links pass through unchanged. The caller must supply args[0], because it is
     * handed to the item mapper's toPojoList for the item list. Calling with no args throws
     * ArrayIndexOutOfBoundsException.
     */
    override fun fromSerialized(serialized: DashboardRow, vararg args: String): DashboardRowDto =
        DashboardRowDto(
            serialized.id ?: "",
            serialized.title,
            serialized.type,
            serialized.locked ?: false,
            serialized.version ?: "",
            dashboardItemMapper.toPojoList(serialized.list, args[0]),
            serialized.previousPageLink,
            serialized.link,
            serialized.nextPageLink,
            serialized.categoryLink
        )

    override fun toEntityFromPojo(pojo: DashboardRowDto, vararg args: String): Any =
        throw IllegalStateException("Method not implemented")

    override fun toEntity(serialized: DashboardRow, vararg args: String): Any =
        throw IllegalStateException("Method not implemented")

    override fun toPojo(entity: Any): DashboardRowDto =
        throw IllegalStateException("Method not implemented")

}
