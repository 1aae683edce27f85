/*
 * Search result kinds; the JSON name INFO maps to the MOVIE constant.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName

enum class SearchResultType {
    @SerializedName("PROGRAM") PROGRAM,
    @SerializedName("INFO") MOVIE
}
