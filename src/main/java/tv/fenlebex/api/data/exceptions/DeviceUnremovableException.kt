/*
 * Exception subclass with no fields of its own, only the required message passed through.
 */
package tv.fenlebex.api.data.exceptions

class DeviceUnremovableException(message: String) : Exception(message)
