package tv.fenlebex.api.data.exceptions

/**
 * Thrown when the backend rejects the request because the device's date and time are wrong.
 */
class DateTimeException : Exception()
