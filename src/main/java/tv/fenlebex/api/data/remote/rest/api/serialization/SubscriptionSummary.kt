/*
 * Gson-mapped subscription id and title; pz1 aliases SerializedName as in SubscriptionOffer.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

class SubscriptionSummary(
    @pz1("subscriptionId")
    val subscriptionId: String,
    @pz1("title")
    val title: String
)
