package tv.fenlebex.api.data.local.application

import android.content.Context
import tv.fenlebex.api.data.remote.rest.api.serialization.DeviceType

/**
 * Immutable container of application's info.
 *
 * After an instance of [AppInfo] is created, application properties can't be changed.
 */
class AppInfo(
    /** The application context. */
    val context: Context,
    /** Is the application in debugging mode. */
    val isDebug: Boolean,
    /** Type of device which the application is running on. */
    val deviceType: DeviceType,
    /** Build type of the application. */
    val releaseType: String,
    /** The application name. */
    val applicationName: String,
    /** The identifier of the project the application belongs to. */
    val projectIdentifier: String,
    /** The package name of the application. */
    val applicationPackageName: String,
    /** The android version name of the application. */
    val applicationVersionName: String
)
