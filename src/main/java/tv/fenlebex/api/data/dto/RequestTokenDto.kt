/*
 * Pairs a token with its secret and a mutable validTill value.
 */
package tv.fenlebex.api.data.dto

data class RequestTokenDto(
    val token: String,
    val tokenSecret: String,
    var validTill: Long,
)
