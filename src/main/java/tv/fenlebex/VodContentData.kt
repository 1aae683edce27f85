package tv.fenlebex

import com.google.gson.annotations.SerializedName as pz1

/**
 * content is nullable, so callers must handle a missing content entry.
 */
data class VodContentData(
        @pz1("content")
        val content: VodContentDetails?
)
