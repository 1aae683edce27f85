package tv.fenlebex.api.data.exceptions

/**
 * Thrown if it is mandatory that the client performs the purchase but the backend does not allow client purchases.
 */
class ClientPurchaseNotAllowedException : Exception {
    constructor() : super() {}

    constructor(message: String) : super(message) {}

    /**
     * Wrapping an Exception makes that exception's toString the message here.
     */
    constructor(exception: Exception) : super(exception) {}

    constructor(message: String, throwable: Throwable) : super(message, throwable) {}
}
