package tv.fenlebex

import unnamed.JsonName

/**
 * Each field binds to the JSON key named in its JsonName annotation.
 */
data class RestApiError(
    @JsonName("errorCode") val errorCode: Int,
    @JsonName("errorMessage") val errorMessage: String,
    @JsonName("exception") val exception: String
)
