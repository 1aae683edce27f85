/*
 * Exception built from a non-null message or from a wrapped underlying cause.
 */
package tv.fenlebex.api.data.exceptions

class AutoProvisioningException : Exception {
    constructor(message: String) : super(message) {}

    constructor(cause: Throwable) : super(cause) {}
}
