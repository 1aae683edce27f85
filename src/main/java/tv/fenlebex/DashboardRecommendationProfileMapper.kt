/*
 * Builds a DashboardRecommendationProfileDto from the serialized UserPreferences in fromSerialized
 * by copying four flags: first use, personalized recommendations, dashboard as default screen and
 * whether data should be sent. The vararg args are accepted but not read.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.DashboardRecommendationProfileDto
import tv.fenlebex.api.data.remote.rest.api.serialization.UserPreferences

class DashboardRecommendationProfileMapper : AbstractEntityMapper<DashboardRecommendationProfileDto, Any, UserPreferences>() {
    override fun fromSerialized(
        serialized: UserPreferences,
        vararg args: String
    ): DashboardRecommendationProfileDto {
        // The arguments are passed by position, so their order must match the DTO constructor; if
        // two of these values share a type, swapping them would still compile.
        return DashboardRecommendationProfileDto (serialized.isFirstUse, serialized.isRecommendationPersonalized, serialized.isDashboardDefaultScreen, serialized.shouldSendData)
    }

    override fun toPojo(entity: Any): DashboardRecommendationProfileDto {
        throw IllegalStateException("Method not implemented")
    }

    override fun toEntityFromPojo(pojo: DashboardRecommendationProfileDto, vararg args: String): Any {
        throw IllegalStateException("Method not implemented")
    }

    override fun toEntity(serialized: UserPreferences, vararg args: String): Any {
        throw IllegalStateException("Method not implemented")
    }
}
