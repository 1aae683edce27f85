/*
 * Exception subclass carrying only a required message and no further data.
 */
package tv.fenlebex.api.data.exceptions

class InvalidProductException(message: String) : Exception(message)
