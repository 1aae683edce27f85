/*
 * Exception with an optional message; constructing it without arguments gives a null message.
 */
package tv.fenlebex.api.data.exceptions

class NoUserLoggedInException : Exception {
    constructor() : super() {}

    constructor(message: String) : super(message) {}
}
