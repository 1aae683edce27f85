package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

/**
 * PURCHASE_POINTS is annotated "points", so its string does not follow the constant name.
 */
enum class PriceType {
    @pz1("currency") CURRENCY,
    @pz1("points") PURCHASE_POINTS,
}
