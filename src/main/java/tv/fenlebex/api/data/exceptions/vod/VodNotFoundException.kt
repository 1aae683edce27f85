package tv.fenlebex.api.data.exceptions.vod

/**
 * Thrown if there is some problems with retrieving a VOD.
 */
class VodNotFoundException : Exception {
    /**
     * The no-argument form leaves the message null, and neither form takes a cause.
     */
    constructor() : super() {}

    constructor(message: String) : super(message) {}
}
