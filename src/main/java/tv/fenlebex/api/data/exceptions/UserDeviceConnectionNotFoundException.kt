package tv.fenlebex.api.data.exceptions

/**
 * Thrown when the user is not connected to this device.
 */
class UserDeviceConnectionNotFoundException : Exception()
