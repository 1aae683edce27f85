/*
 * Maps a serialized dashboard action into a dislike DTO in the fromSerialized direction by handing
 * the action's like status to the injected status mapper and wrapping the result.
 */
package tv.fenlebex

import javax.inject.Inject

import tv.fenlebex.api.data.dto.DashboardActionDislikeDto
import tv.fenlebex.api.data.dto.DashboardActionLikeStatusDto
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardAction
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardActionLikeStatus

class DashboardActionDislikeMapper @Inject constructor(
    private val dashboardLikeStatusMapper: EntityMapper<DashboardActionLikeStatusDto, Any, DashboardActionLikeStatus>
) : AbstractEntityMapper<DashboardActionDislikeDto, Any, DashboardAction>() {

    override fun fromSerialized(
        serialized: DashboardAction,
        vararg args: String
    ): DashboardActionDislikeDto {
        // The status is required here: a DashboardAction whose status is null fails with a
        // NullPointerException from the !! before the status mapper is called.
        val status = dashboardLikeStatusMapper.fromSerialized(serialized.status!!)
        return DashboardActionDislikeDto(status)
    }

    override fun toEntityFromPojo(
        pojo: DashboardActionDislikeDto,
        vararg args: String
    ): Any {
        throw IllegalStateException("Method not implemented")
    }

    override fun toPojo(entity: Any): DashboardActionDislikeDto {
        throw IllegalStateException("Method not implemented")
    }

    override fun toEntity(serialized: DashboardAction, vararg args: String): Any {
        throw IllegalStateException("Method not implemented")
    }
}
