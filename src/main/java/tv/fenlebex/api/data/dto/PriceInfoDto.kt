package tv.fenlebex.api.data.dto

/**
 * @summary - The price information of a product
 * minPrice				Object 			Minimum price
 * maxPrice				Object			Maximum price
 * minPayPoints			Object 			Minimum pay points
 * maxPayPoints         Object          Maximum pay points
 */
data class PriceInfoDto (
    val minPrice: PriceDto? = null,
    val maxPrice: PriceDto? = null,
    val minPayPoints: PayPointsDto? = null,
    val maxPayPoints: PayPointsDto? = null
)
