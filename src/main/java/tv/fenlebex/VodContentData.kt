/*
 * Gson-mapped wrapper whose JSON "content" key holds nullable VodContentDetails.
 */
package tv.fenlebex

import com.google.gson.annotations.SerializedName

data class VodContentData(
        @SerializedName("content")
        val content: VodContentDetails?
)
