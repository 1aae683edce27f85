/*
 * Exception with an optional message; the no-argument constructor leaves the message null.
 */
package tv.fenlebex.api.data.exceptions

class NoUserAuthenticatedException : Exception {
    constructor() : super() {}

    constructor(message: String) : super(message) {}
}
