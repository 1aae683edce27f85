package tv.fenlebex.api.data.exceptions

/**
 * Thrown when a product has already been purchased.
 */
class ProductAlreadyPurchasedException : Exception {
    /**
     * The no-argument form leaves the message null, and no constructor accepts a cause.
     */
    constructor() : super() {}

    constructor(message: String) : super(message) {}

}
