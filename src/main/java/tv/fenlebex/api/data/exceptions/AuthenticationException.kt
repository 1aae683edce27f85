/*
 * Exception built from a nullable message or a cause, which then supplies its message text.
 */
package tv.fenlebex.api.data.exceptions

class AuthenticationException : Exception {
    constructor(message: String?) : super(message) {}

    constructor(cause: Throwable) : super(cause) {}
}
