package tv.fenlebex.api.data.exceptions

/**
 * Exception thrown if a payment can't be made because the subscription is already owned.
 */
class SubscriptionAlreadyPurchased : Exception {
    constructor() : super() {}

    constructor(message: String) : super(message) {}

    /**
     * Wrapping an Exception sets this exception's message from that exception's toString.
     */
    constructor(exception: Exception) : super(exception) {}

    constructor(message: String, throwable: Throwable) : super(message, throwable) {}
}
