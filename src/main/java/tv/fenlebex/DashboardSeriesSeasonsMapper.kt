/*
 * Turns a REST WatchDashboard into a DashboardSeriesSeasonsDto. The DTO holds the id of the next
 * episode to watch and the dashboard rows, each row converted by the injected row mapper.
 * fromSerialized needs at least one vararg, which it forwards to that mapper.
 */
package tv.fenlebex

import javax.inject.Inject

import tv.fenlebex.api.data.dto.DashboardRowDto
import tv.fenlebex.api.data.dto.DashboardSeriesSeasonsDto
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardRow
import tv.fenlebex.api.data.remote.rest.api.serialization.WatchDashboard

class DashboardSeriesSeasonsMapper @Inject constructor(
    private val dashboardRowMapper: EntityMapper<DashboardRowDto, Any, DashboardRow>
) : AbstractEntityMapper<DashboardSeriesSeasonsDto, Any, WatchDashboard>() {

    override fun toEntity(serialized: WatchDashboard, vararg args: String): Any {
        throw IllegalStateException("Method not implemented")
    }

    override fun toPojo(entity: Any): DashboardSeriesSeasonsDto {
        throw IllegalStateException("Method not implemented")
    }

    override fun fromSerialized(
        serialized: WatchDashboard,
        vararg args: String
    ): DashboardSeriesSeasonsDto {

        // args[0] is read without a check, so calling fromSerialized with no extra argument throws
        // ArrayIndexOutOfBoundsException. Only the first argument is forwarded to the row mapper;
        // any others are dropped.
        return DashboardSeriesSeasonsDto(
            serialized.nextEpisodeIdToWatch,
            dashboardRowMapper.toPojoList(serialized.dashboardRows, args[0])
        )
    }

    override fun toEntityFromPojo(pojo: DashboardSeriesSeasonsDto, vararg args: String): Any {
        throw IllegalStateException("Method not implemented")
    }

}
