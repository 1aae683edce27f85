package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

/**
 * The hyphenated keys are named only in pz1. Changing a property name does not change the key it
 * maps to.
 */
data class OrchestrationRules(@pz1("prefer-order") val preferenceOrder: List<String>,
                                       @pz1("orchestration-enabled") val orchestrationEnabled: Boolean,
                                       @pz1("ignore") val ignoreList: List<String>)
