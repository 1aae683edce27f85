/*
 * Plain Exception subclass; callers must supply a non-null message when creating it.
 */
package tv.fenlebex.api.data.exceptions

class InvalidAuthenticationPinException(message: String) : Exception(message)
