package tv.fenlebex.api.data.exceptions

/**
 * Some error occurred during the purchase process.
 */
class PurchaseException : Exception {
    /**
     * Neither constructor lets a cause be chained, and the no-argument form has no message.
     */
    constructor() : super() {}

    constructor(message: String) : super(message) {}

}
