/*
 * Whether a dashboard buy action is paid in currency or in points.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName

enum class DashboardActionBuyType {
    @SerializedName("currency") CURRENCY,
    @SerializedName("points") POINTS,
}
