/*
 * Billing kinds, one-time or periodic; pz1 is an import alias for Gson's SerializedName.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

enum class BillingType {
    @pz1("one-time") ONE_TIME,
    @pz1("periodic") PERIODIC,
}
