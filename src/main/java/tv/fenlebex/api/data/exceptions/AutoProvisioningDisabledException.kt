package tv.fenlebex.api.data.exceptions

/**
 * Exception thrown if we try to auto provision but this feature is not enabled.
 */
class AutoProvisioningDisabledException(message: String) : Exception(message)
