package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName

/**
 * The hyphenated keys are named only in SerializedName. Changing a property name does not change the key it
 * maps to.
 */
data class OrchestrationRules(@SerializedName("prefer-order") val preferenceOrder: List<String>,
                                       @SerializedName("orchestration-enabled") val orchestrationEnabled: Boolean,
                                       @SerializedName("ignore") val ignoreList: List<String>)
