package tv.fenlebex

import tv.fenlebex.api.data.dto.DashboardActionSimilarDto
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardAction

/**
 * One-way mapper: deserialize is the only supported call, and the others throw
 * IllegalStateException.
 */
class DashboardActionSimilarMapper :
    AbstractEntityMapper<DashboardActionSimilarDto, Any, DashboardAction>() {

    override fun deserialize(
        serialized: DashboardAction,
        vararg args: String
    ): DashboardActionSimilarDto {
        // A DashboardAction without similarLink makes this throw NullPointerException.
        return DashboardActionSimilarDto(
            similarLink = serialized.similarLink!!
        )
    }

    override fun serializedToEntity(serialized: DashboardAction, vararg args: String): Any {
        throw IllegalStateException("Method not implemented")
    }

    override fun entityToDto(entity: Any): DashboardActionSimilarDto {
        throw IllegalStateException("Method not implemented")
    }

    override fun dtoToEntity(pojo: DashboardActionSimilarDto, vararg args: String): Any {
        throw IllegalStateException("Method not implemented")
    }
}
