/*
 * Maps a serialized dashboard play-movie action to its DTO. It hands the action's mrs list to an
 * injected media-resource mapper and wraps the resulting list.
 */
package tv.fenlebex

import javax.inject.Inject

import tv.fenlebex.api.data.dto.DashboardActionPlayMovieDto
import tv.fenlebex.api.data.dto.DashboardMediaResourceDto
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardAction
import tv.fenlebex.api.data.remote.rest.api.serialization.StreamSource2

/**
 * Injection can build this mapper only if the dependency graph binds an
 * EntityMapper<DashboardMediaResourceDto, Any, StreamSource2>.
 */
class DashboardActionPlayMovieMapper @Inject constructor(
    private val dashboardMediaResourceMapper: EntityMapper<DashboardMediaResourceDto,
            Any, StreamSource2>
) : AbstractEntityMapper<DashboardActionPlayMovieDto, Any, DashboardAction>() {


    /**
     * args is ignored. How each entry in mrs is converted, including an empty list, is decided by
     * the injected mapper's toPojoList.
     */
    override fun fromSerialized(serialized: DashboardAction, vararg args: String): DashboardActionPlayMovieDto {
        return DashboardActionPlayMovieDto(
            dashboardMediaResourceMapper.toPojoList(serialized.mrs)
        )
    }

    override fun toEntityFromPojo(pojo: DashboardActionPlayMovieDto, vararg args: String): Any {
        throw IllegalStateException("Method not implemented")
    }

    override fun toEntity(serialized: DashboardAction, vararg args: String): Any = throw IllegalStateException("Method not implemented")


    override fun toPojo(entity: Any): DashboardActionPlayMovieDto = throw IllegalStateException("Method not implemented")

}
