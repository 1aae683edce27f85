/*
 * Plain Exception subclass whose single constructor takes a non-null message.
 */
package tv.fenlebex.api.data.exceptions

class RecordingNotAllowedException(message: String) : Exception(message)
