package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

/**
 * FIXED sits alongside the time units but carries no length of its own here.
 */
enum class RentalPeriodUnit {
    @pz1("hour") HOUR,
    @pz1("day") DAY,
    @pz1("month") MONTH,
    @pz1("fixed") FIXED,
}
