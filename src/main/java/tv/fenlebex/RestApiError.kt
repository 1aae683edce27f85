/*
 * Gson model of a REST error body; each field is bound to its JSON key.
 */
package tv.fenlebex

import com.google.gson.annotations.SerializedName as JsonName

data class RestApiError(
    @JsonName("errorCode") val errorCode: Int,
    @JsonName("errorMessage") val errorMessage: String,
    @JsonName("exception") val exception: String
)
