package tv.fenlebex.api.data.remote.rest.api.serialization

import unnamed.pz1

/**
 * The on-demand key contains a hyphen, so it is mapped by pz1 to onDemand. Either rule set may be
 * null.
 */
internal data class OrchestrationConfig(@pz1("on-demand") val onDemand: OrchestrationRules?,
                                        @pz1("live") val live: OrchestrationRules?)
