/*
 * One subscription entry of a BUY action, made of id and title strings.
 */
package tv.fenlebex.api.data.dto

class DashboardActionBuySubscriptionDto(
        val subscriptionId: String,
        val title: String
)
