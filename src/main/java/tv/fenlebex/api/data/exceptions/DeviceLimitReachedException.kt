package tv.fenlebex.api.data.exceptions

/**
 * Thrown when the subscriber has no room left for another device.
 */
class DeviceLimitReachedException : Exception()
