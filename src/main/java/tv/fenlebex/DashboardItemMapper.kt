package tv.fenlebex

import javax.inject.Inject
import tv.fenlebex.api.data.dto.DashboardCategoryDto
import tv.fenlebex.api.data.dto.DashboardForMeDto
import tv.fenlebex.api.data.dto.DashboardItemDto
import tv.fenlebex.api.data.dto.DashboardMovieDto
import tv.fenlebex.api.data.dto.DashboardSeriesDto
import tv.fenlebex.api.data.dto.DashboardShowDto
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardContentType
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardItem

/**
 * Mapper for polymorphism.
 * Map DashboardContentType to the correct mapper.
 *
 * @property dashboardMovieMapper the mapper for movies.
 * @property dashboardSeriesMapper the mapper for series.
 * @property dashboardShowMapper the mapper for shows.
 * @property dashboardCategoryMapper the mapper for categories.
 * @property dashboardForMeMapper the mapper for the for me section.
 */
class DashboardItemMapper @Inject constructor(private val dashboardMovieMapper: EntityMapper<DashboardMovieDto, Any, DashboardItem>,
                                              private val dashboardSeriesMapper: EntityMapper<DashboardSeriesDto, Any, DashboardItem>,
                                              private val dashboardShowMapper: EntityMapper<DashboardShowDto, Any, DashboardItem>,
                                              private val dashboardCategoryMapper: EntityMapper<DashboardCategoryDto, Any, DashboardItem>,
                                              private val dashboardForMeMapper: EntityMapper<DashboardForMeDto, Any, DashboardItem>) : AbstractEntityMapper<DashboardItemDto, Any, DashboardItem>() {
    /**
     * This dispatches on the item type. MOVIE, SERIES, SHOW and FOR_ME go to their own mappers
     * with args[0]. Every other type value goes to the category mapper, without args.
     */
    override fun fromSerialized(serialized: DashboardItem, vararg args: String): DashboardItemDto {
        // Polymorph mapping for DashboardContentType
        when (serialized.type) {
            // args[0] is read for these four types, so calling with no args throws
            // ArrayIndexOutOfBoundsException. A null first element is passed through as is.
            DashboardContentType.MOVIE -> return dashboardMovieMapper.fromSerialized(serialized, args[0])
            DashboardContentType.SERIES -> return dashboardSeriesMapper.fromSerialized(serialized, args[0])
            DashboardContentType.SHOW -> return dashboardShowMapper.fromSerialized(serialized, args[0])
            DashboardContentType.FOR_ME -> return dashboardForMeMapper.fromSerialized(serialized, args[0])
            else -> {
            }
        }
        return dashboardCategoryMapper.fromSerialized(serialized)
    }

    /**
     * Only fromSerialized is supported. toEntity, toEntityFromPojo and toPojo always throw
     * IllegalStateException.
     */
    override fun toEntity(serialized: DashboardItem, vararg args: String): Any {
        throw IllegalStateException("Method not implemented")
    }

    override fun toEntityFromPojo(pojo: DashboardItemDto, vararg args: String): Any {
        throw IllegalStateException("Method not implemented")
    }

    override fun toPojo(entity: Any): DashboardItemDto {
        throw IllegalStateException("Method not implemented")
    }

}
