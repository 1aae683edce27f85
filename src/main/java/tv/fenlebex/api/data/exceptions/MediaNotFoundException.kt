/*
 * Plain Exception subclass whose single constructor requires a non-null message string.
 */
package tv.fenlebex.api.data.exceptions

class MediaNotFoundException(message: String) : Exception(message)
