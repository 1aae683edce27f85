/*
 * Exception with four constructors (empty, message, wrapped exception, or message plus cause) and
 * no fields of its own.
 */
package tv.fenlebex.api.data.exceptions

class RecordingQuotaExceededException : Exception {
    constructor() : super() {}

    constructor(message: String) : super(message) {}

    constructor(exception: Exception) : super(exception) {}

    constructor(message: String, throwable: Throwable) : super(message, throwable) {}
}
