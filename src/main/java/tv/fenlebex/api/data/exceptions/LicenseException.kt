package tv.fenlebex.api.data.exceptions

/**
 * Exceptions relating to licensing services.
 */
class LicenseException(message: String) : Exception(message)
