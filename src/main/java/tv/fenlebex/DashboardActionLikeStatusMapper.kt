/*
 * Translates the serialized dashboard like status into its DTO counterpart one constant at a time,
 * LIKE to LIKE, DISLIKE to DISLIKE and NONE to NONE. No extra arguments are read, so the DTO is
 * chosen by the enum constant alone.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.DashboardActionLikeStatusDto
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardActionLikeStatus

class DashboardActionLikeStatusMapper :
    AbstractEntityMapper<DashboardActionLikeStatusDto, Any, DashboardActionLikeStatus>() {

    override fun toEntity(serialized: DashboardActionLikeStatus, vararg args: String): Any {
        throw IllegalStateException("Method not implemented")
    }

    override fun toPojo(entity: Any): DashboardActionLikeStatusDto {
        throw IllegalStateException("Method not implemented")
    }

    override fun toEntityFromPojo(pojo: DashboardActionLikeStatusDto, vararg args: String): Any {
        throw IllegalStateException("Method not implemented")
    }

    override fun fromSerialized(
        serialized: DashboardActionLikeStatus,
        vararg args: String
    ): DashboardActionLikeStatusDto {
        // The when expression covers the enum without an else branch, so a new
        // DashboardActionLikeStatus constant stops this from compiling until a branch is added for
        // it.
        return when (serialized) {
            DashboardActionLikeStatus.LIKE -> DashboardActionLikeStatusDto.LIKE
            DashboardActionLikeStatus.DISLIKE -> DashboardActionLikeStatusDto.DISLIKE
            DashboardActionLikeStatus.NONE -> DashboardActionLikeStatusDto.NONE
        }
    }
}
