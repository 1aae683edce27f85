/*
 * Gson model of a price made of a Double value, a PriceType and a symbol string.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName

class Price(
        @SerializedName("value") val value: Double,
        @SerializedName("type") val type: PriceType,
        @SerializedName("symbol") val symbol: String
)
