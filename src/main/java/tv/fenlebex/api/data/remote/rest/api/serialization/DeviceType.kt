package tv.fenlebex.api.data.remote.rest.api.serialization

/**
 * Kind of device the app runs on; [type] is the media resource profile that its streams carry.
 */
enum class DeviceType(val type: String) {
    STB("STB"),
    MOBILE("MOBILE")
}
