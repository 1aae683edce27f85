package tv.fenlebex.api.data.exceptions

/**
 * Thrown when this device is already registered to another subscriber.
 */
class DeviceAlreadyConnectedToDifferentSubscriberException : Exception()
