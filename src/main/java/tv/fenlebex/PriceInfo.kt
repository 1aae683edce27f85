/*
 * Gson-mapped price range holding minimum and maximum Money amounts and pay points. Each is
 * nullable, and the @SerializedName keys keep the JSON names fixed if the properties are renamed.
 */
package tv.fenlebex

import com.google.gson.annotations.SerializedName

data class PriceInfo(
        @SerializedName("minPrice")
        val minPrice: Money?,
        @SerializedName("maxPrice")
        val maxPrice: Money?,
        @SerializedName("minPayPoints")
        val minPayPoints: Money?,
        @SerializedName("maxPayPoints")
        val maxPayPoints: Money?
)
