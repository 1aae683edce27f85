package tv.fenlebex.api.data.exceptions

/**
 * Thrown when the service is not offered in the region the request comes from.
 */
class GeoBlockingException : Exception()
