/*
 * Exception subclass carrying a required message string and no additional fields.
 */
package tv.fenlebex.api.data.exceptions

class RecordingException(message: String) : Exception(message)
