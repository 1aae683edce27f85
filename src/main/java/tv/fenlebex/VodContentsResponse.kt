package tv.fenlebex

import com.google.gson.annotations.SerializedName as pz1

/**
 * The list type is non-null, so callers need no null check.
 */
class VodContentsResponse(@pz1("contents") val contents: List<VodContentDetails>)
