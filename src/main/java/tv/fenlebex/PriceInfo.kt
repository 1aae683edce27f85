package tv.fenlebex

import com.google.gson.annotations.SerializedName as pz1

/**
 * All four prices are nullable, so any of them may be absent.
 */
data class PriceInfo(
        @pz1("minPrice")
        val minPrice: Money?,
        @pz1("maxPrice")
        val maxPrice: Money?,
        @pz1("minPayPoints")
        val minPayPoints: Money?,
        @pz1("maxPayPoints")
        val maxPayPoints: Money?
)
