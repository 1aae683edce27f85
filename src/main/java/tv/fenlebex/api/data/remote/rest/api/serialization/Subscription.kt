/*
 * Gson-mapped subscription record with its availability period and status; pz1 is an import alias
 * for Gson's SerializedName.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

class Subscription(
    @field:pz1("id") val id: String,
    @field:pz1("availabilityPeriod") val availabilityPeriod: TimePeriod,
    @field:pz1("status") val status: SubscriptionStatus,
    @field:pz1("subscriptionId") val subscriptionId: String,
)
