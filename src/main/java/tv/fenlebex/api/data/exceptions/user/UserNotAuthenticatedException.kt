/*
 * Exception with an optional message, left null when built through the empty constructor.
 */
package tv.fenlebex.api.data.exceptions.user

class UserNotAuthenticatedException : Exception {
    constructor() : super() {}

    constructor(message: String) : super(message) {}
}
