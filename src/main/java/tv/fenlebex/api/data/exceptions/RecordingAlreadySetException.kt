/*
 * Plain Exception subclass; its only content is the non-null message given at construction.
 */
package tv.fenlebex.api.data.exceptions

class RecordingAlreadySetException(message: String) : Exception(message)
