package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

/**
 * value is a Double, so amounts can carry binary rounding error, such as 0.1 + 0.2 giving
 * 0.30000000000000004.
 */
class Price(
        @pz1("value") val value: Double,
        @pz1("type") val type: PriceType,
        @pz1("symbol") val symbol: String
)
