/*
 * Maps a serialized PriceInfo into a PriceInfoDto. The minimum and maximum price are copied into
 * PriceDto, and the minimum and maximum pay points into PayPointsDto. The other three mapping
 * directions throw IllegalStateException.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.PayPointsDto
import tv.fenlebex.api.data.dto.PriceDto
import tv.fenlebex.api.data.dto.PriceInfoDto

class PriceInfoMapper : AbstractEntityMapper<PriceInfoDto, Any, PriceInfo>() {
    override fun toEntity(serialized: PriceInfo, vararg args: String): Any {
        throw IllegalStateException("Method not implemented")
    }

    override fun toEntityFromPojo(pojo: PriceInfoDto, vararg args: String): Any {
        throw IllegalStateException("Method not implemented")
    }

    override fun fromSerialized(serialized: PriceInfo, vararg args: String): PriceInfoDto {
        // Each bound is converted independently, so a missing bound stays null in the DTO. For
        // example, a PriceInfo with only minPrice set gives (PriceDto, null, null, null).
        return PriceInfoDto(
                serialized.minPrice?.let { PriceDto(it.currency, it.currencySymbol, it.value) },
                serialized.maxPrice?.let { PriceDto(it.currency, it.currencySymbol, it.value) },
                serialized.minPayPoints?.let { PayPointsDto(it.currency, it.currencySymbol, it.value) },
                serialized.maxPayPoints?.let { PayPointsDto(it.currency, it.currencySymbol, it.value) }
        )
    }

    override fun toPojo(entity: Any): PriceInfoDto {
        throw IllegalStateException("Method not implemented")
    }
}
