/*
 * Wraps one search hit. type labels it, but nothing here ties type to which of the three nullable
 * payloads is set.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName

data class SearchResult(@SerializedName("type") val type: SearchResultType,
                                 @SerializedName("contentInfo") val contentInfo: Show?,
                                 @SerializedName("program") val program: ProgramItem?,
                                 @SerializedName("liveTv") val liveTv: ProgramItem?)
