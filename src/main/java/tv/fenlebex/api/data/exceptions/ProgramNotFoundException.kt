/*
 * Exception subclass that passes its required message to Exception and adds nothing.
 */
package tv.fenlebex.api.data.exceptions

class ProgramNotFoundException(message: String) : Exception(message)
