/*
 * An exception that carries only the message it is constructed with.
 */
package tv.fenlebex.api.data.exceptions

class ActionNotAllowedException(message: String) : Exception(message)
