/*
 * Exception subclass with no state beyond the required message passed to Exception.
 */
package tv.fenlebex.api.data.exceptions

class SeriesRecordingException(message: String) : Exception(message)
