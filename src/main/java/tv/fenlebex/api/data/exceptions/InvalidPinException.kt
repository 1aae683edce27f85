package tv.fenlebex.api.data.exceptions

/**
 * Thrown if the pin provided is invalid.
 */
class InvalidPinException : Exception {
    /**
     * Without arguments, both the message and the cause stay null.
     */
    constructor() : super() {}

    constructor(message: String) : super(message) {}

    constructor(exception: Exception) : super(exception) {}

    constructor(message: String, throwable: Throwable) : super(message, throwable) {}
}
