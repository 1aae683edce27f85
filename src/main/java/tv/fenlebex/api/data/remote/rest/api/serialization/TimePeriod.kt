package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

/**
 * to is var, so the end can change after construction, while from stays fixed.
 */
class TimePeriod(
        @pz1("from") val from: Long,
        @pz1("to") var to: Long
)
