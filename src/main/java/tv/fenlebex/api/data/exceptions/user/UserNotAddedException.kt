/*
 * Exception subclass whose single constructor requires a message and adds no fields.
 */
package tv.fenlebex.api.data.exceptions.user

class UserNotAddedException(message: String) : Exception(message)
