/*
 * Price amount with currency; same shape as PayPointsDto, with every field nullable.
 */
package tv.fenlebex.api.data.dto

data class PriceDto(
    val currency: String?,
    val currencySymbol: String?,
    val value: Float?
)
