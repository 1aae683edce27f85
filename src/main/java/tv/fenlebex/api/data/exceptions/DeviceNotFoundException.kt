/*
 * Plain Exception subclass carrying just the required message string, with no extra fields.
 */
package tv.fenlebex.api.data.exceptions

class DeviceNotFoundException(message: String) : Exception(message)
