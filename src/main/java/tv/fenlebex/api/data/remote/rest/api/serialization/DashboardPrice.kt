/*
 * Gson model of a dashboard price, made of value, type and symbol, typed with
 * DashboardActionBuyType rather than Price's PriceType.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName

class DashboardPrice(
        @SerializedName("value") val value: Double,
        @SerializedName("type") val type: DashboardActionBuyType,
        @SerializedName("symbol") val symbol: String
)
