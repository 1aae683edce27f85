/*
 * Subscription states, read from the lowercase JSON names recurring and canceled.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

enum class SubscriptionStatus {
    @pz1("recurring") RECURRING,
    @pz1("canceled") CANCELED,
}
