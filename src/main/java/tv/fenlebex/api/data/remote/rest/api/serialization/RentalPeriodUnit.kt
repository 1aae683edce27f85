/*
 * Units a rental period is measured in: hour, day, month, or fixed.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName

enum class RentalPeriodUnit {
    @SerializedName("hour") HOUR,
    @SerializedName("day") DAY,
    @SerializedName("month") MONTH,
    @SerializedName("fixed") FIXED,
}
