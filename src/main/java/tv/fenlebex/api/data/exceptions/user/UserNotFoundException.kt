/*
 * Plain Exception subclass holding only the non-null message given at construction.
 */
package tv.fenlebex.api.data.exceptions.user

class UserNotFoundException(message: String) : Exception(message)
