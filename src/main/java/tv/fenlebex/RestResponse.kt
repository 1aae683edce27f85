/*
 * Holds a REST response body with its status code, max age and whether it came from cache.
 */
package tv.fenlebex

/**
 * dto from REST response wrapper
 */
data class RestResponse<T>(
    val response: T,
    val statusCode: Int,
    val maxAge: Int,
    val fromCache: Boolean
) {
    override fun toString(): String =
        "RestResponseKt(response=$response, statusCode=$statusCode, maxAge=$maxAge, fromCache=$fromCache)"
}
