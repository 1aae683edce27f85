/*
 * Exception subclass storing nothing beyond the non-null message handed to Exception.
 */
package tv.fenlebex.api.data.exceptions

class FenlebexApiException(message: String) : Exception(message)
