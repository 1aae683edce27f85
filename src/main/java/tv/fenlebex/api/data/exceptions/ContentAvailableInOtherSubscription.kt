package tv.fenlebex.api.data.exceptions

/**
 * Exception thrown if a content can't be purchased but can be watched
 */
class ContentAvailableInOtherSubscription : Exception {
    /**
     * The no-argument form leaves the message null, so only the type tells what happened.
     */
    constructor() : super()

    constructor(message: String) : super(message)
}
