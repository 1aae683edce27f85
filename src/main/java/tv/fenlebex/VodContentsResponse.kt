/*
 * Gson-mapped response whose JSON "contents" array becomes a list of VodContentDetails.
 */
package tv.fenlebex

import com.google.gson.annotations.SerializedName

class VodContentsResponse(@SerializedName("contents") val contents: List<VodContentDetails>)
