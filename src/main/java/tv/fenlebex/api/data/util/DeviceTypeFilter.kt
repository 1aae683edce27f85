/*
 * Maps a user's device type onto one bit of a mask, so one mask can select several kinds of
 * device.
 */
package tv.fenlebex.api.data.util

import tv.fenlebex.api.data.remote.rest.api.serialization.UserDeviceType

enum class DeviceTypeFilter(val mask: Int) {
    ALL(0b1111),
    STB(0b0001),
    ANDROID_STB(0b0010),
    MOBILE(0b0100);

    /**
     * True when the masks share a bit; MOBILE (0b0100) against 0b0110 is true, against 0b0011
     * false, and ALL matches any nonzero mask.
     */
    fun contains(otherMask: Int) = (otherMask and mask) != 0

    companion object {
        /**
         * Null or unlisted device types never match; phones and the tablet count as MOBILE.
         */
        fun matches(mask: Int, userDeviceType: UserDeviceType?): Boolean {
            if (userDeviceType == null) return false
            return when(userDeviceType) {
                UserDeviceType.ANDROID_TABLET, UserDeviceType.IPHONE, UserDeviceType.ANDROID_PHONE -> MOBILE.contains(mask)
                UserDeviceType.STB -> STB.contains(mask)
                UserDeviceType.ANDROID_STB -> ANDROID_STB.contains(mask)
                else -> false
            }
        }
    }
}
