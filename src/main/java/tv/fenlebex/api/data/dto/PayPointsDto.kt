/*
 * Pay-points amount with currency; all three fields are nullable and have no defaults.
 */
package tv.fenlebex.api.data.dto

data class PayPointsDto(
    val currency: String?,
    val currencySymbol: String?,
    val value: Float?
)
