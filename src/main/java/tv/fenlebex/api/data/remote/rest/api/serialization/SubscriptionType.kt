/*
 * Subscription tiers, basic or extra, mapped through the pz1 alias of SerializedName.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

enum class SubscriptionType {
    @pz1("basic") BASIC,
    @pz1("extra") EXTRA,
}
