package unnamed

/**
 * Cast settings of the app, set by the login screen before any cast session is built.
 */
object CastConfig {
    var castApplicationID: String = ""
}
