/*
 * Price kinds; the JSON name points maps to the PURCHASE_POINTS constant.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName

enum class PriceType {
    @SerializedName("currency") CURRENCY,
    @SerializedName("points") PURCHASE_POINTS,
}
