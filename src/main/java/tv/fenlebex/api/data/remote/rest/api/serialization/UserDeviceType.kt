/*
 * Device kinds a user may have; the constants are unannotated, so Gson uses their names as they
 * stand.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

enum class UserDeviceType {
    STB,
    IPHONE,
    ANDROID_PHONE,
    ANDROID_TABLET,
    ANDROID_STB,
    WEB_PORTAL
}
