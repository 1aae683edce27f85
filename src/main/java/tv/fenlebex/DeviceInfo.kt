/*
 * Describes the client app and device by identifiers, version strings, device type and locale.
 */
package tv.fenlebex

import tv.fenlebex.api.data.remote.rest.api.serialization.DeviceType

interface DeviceInfo {
    val appId: String
    val appVersion: String
    val deviceType: DeviceType
    val osVersion: String
    val locale: String
    val deviceId: String
}
