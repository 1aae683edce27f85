package tv.fenlebex.api.data.exceptions

/**
 * This is a generic exception that can be thrown to handle any of the HTTP exceptions
 * returned in the client.
 */
class RestApiException : Exception {
    /**
     * Returns the response code of the HTTP request.
     */
    val responseCode: Int

    /**
     * The default form sets responseCode to -1 to mark that no code was given, and the message
     * stays null.
     */
    constructor() {
        responseCode = -1
    }

    constructor(message: String, responseCode: Int) : super(message) {
        this.responseCode = responseCode
    }

    /**
     * The message becomes the wrapped exception's toString, while responseCode stays as passed.
     */
    constructor(exception: Exception, responseCode: Int) : super(exception) {
        this.responseCode = responseCode
    }

    constructor(message: String, throwable: Throwable, responseCode: Int) : super(message, throwable) {
        this.responseCode = responseCode
    }
}
