package unnamed

/**
 * Cast settings of the app, set by the login screen before any cast session is built. The receiver
 * application id is the one value that CastOptionsProvider and the cast action read as
 * AppSettings.defaultValue.
 */
object CastConfig {
    var castApplicationID: String
        get() = AppSettings.defaultValue
        set(value) { AppSettings.defaultValue = value }
}
