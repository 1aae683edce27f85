package tv.fenlebex.api.data.exceptions

/**
 * Thrown when DRM protected content can't be played, e.g. DRM is disabled on the server.
 */
class DrmException : Exception {
    constructor() : super()
    constructor(message: String) : super(message)
}
