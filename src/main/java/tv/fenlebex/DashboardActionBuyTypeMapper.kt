/*
 * Maps a serialized dashboard buy type to the DTO constant of the same name: CURRENCY to CURRENCY
 * and POINTS to POINTS.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.DashboardActionBuyTypeDto
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardActionBuyType

/**
 * Maps the dashboard action buy type model representations.
 */
internal class DashboardActionBuyTypeMapper:
    AbstractEntityMapper<DashboardActionBuyTypeDto, Any, DashboardActionBuyType>() {
  override fun toPojo(entity: Any): DashboardActionBuyTypeDto {
    throw IllegalStateException("Method not implemented")
  }

  override fun toEntityFromPojo(pojo: DashboardActionBuyTypeDto, vararg args: String): Any {
    throw IllegalStateException("Method not implemented")
  }

  override fun toEntity(serialized: DashboardActionBuyType, vararg args: String): Any {
    throw IllegalStateException("Method not implemented")
  }

  override fun fromSerialized(serialized: DashboardActionBuyType, vararg args: String): DashboardActionBuyTypeDto =
    when (serialized) {
      DashboardActionBuyType.CURRENCY -> DashboardActionBuyTypeDto.CURRENCY
      DashboardActionBuyType.POINTS -> DashboardActionBuyTypeDto.POINTS
    }
}
