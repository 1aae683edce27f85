/*
 * Turns a dashboard action from the REST layer into the DTO that carries its link to similar
 * content. The conversion runs through fromSerialized, and the extra string args are ignored.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.DashboardActionSimilarDto
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardAction

class DashboardActionSimilarMapper :
    AbstractEntityMapper<DashboardActionSimilarDto, Any, DashboardAction>() {

    override fun fromSerialized(
        serialized: DashboardAction,
        vararg args: String
    ): DashboardActionSimilarDto {
        // similarLink must be non-null, because a null value throws NullPointerException instead
        // of building the DTO.
        return DashboardActionSimilarDto(
            similarLink = serialized.similarLink!!
        )
    }

    override fun toEntity(serialized: DashboardAction, vararg args: String): Any {
        throw IllegalStateException("Method not implemented")
    }

    override fun toPojo(entity: Any): DashboardActionSimilarDto {
        throw IllegalStateException("Method not implemented")
    }

    override fun toEntityFromPojo(pojo: DashboardActionSimilarDto, vararg args: String): Any {
        throw IllegalStateException("Method not implemented")
    }
}
