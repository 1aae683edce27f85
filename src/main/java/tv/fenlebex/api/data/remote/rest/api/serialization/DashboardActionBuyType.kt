package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

/**
 * Uses the same two annotated strings as PriceType, though the "points" constant here is named
 * POINTS.
 */
enum class DashboardActionBuyType {
    @pz1("currency") CURRENCY,
    @pz1("points") POINTS,
}
