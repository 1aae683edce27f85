package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

/**
 * All three payloads are nullable, so a reader must check type and read only the field it selects,
 * expecting the others to be null.
 */
data class SearchResult(@pz1("type") val type: SearchResultType,
                                 @pz1("contentInfo") val contentInfo: Show?,
                                 @pz1("program") val program: ProgramItem?,
                                 @pz1("liveTv") val liveTv: ProgramItem?)
