/*
 * Plain Exception subclass holding only the required message, with no other state.
 */
package tv.fenlebex.api.data.exceptions

class ProductNotFoundException(message: String) : Exception(message)
