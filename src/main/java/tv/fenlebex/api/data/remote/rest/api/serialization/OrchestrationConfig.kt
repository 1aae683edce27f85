package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

/**
 * The on-demand key contains a hyphen, so it is mapped by pz1 to onDemand. Either rule set may be
 * null.
 */
data class OrchestrationConfig(@pz1("on-demand") val onDemand: OrchestrationRules?,
                                        @pz1("live") val live: OrchestrationRules?)
