/*
 * One product entry of a BUY action, made of id and title strings.
 */
package tv.fenlebex.api.data.dto

class DashboardActionBuyProductDto(
        val productId: String,
        val productTitle: String
)
