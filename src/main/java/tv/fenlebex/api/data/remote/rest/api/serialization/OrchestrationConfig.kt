package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName

/**
 * The on-demand key contains a hyphen, so it is mapped by SerializedName to onDemand. Either rule set may be
 * null.
 */
data class OrchestrationConfig(@SerializedName("on-demand") val onDemand: OrchestrationRules?,
                                        @SerializedName("live") val live: OrchestrationRules?)
