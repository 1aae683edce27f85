/*
 * Shared preference keys; the first two values carry a different prefix from their constant names,
 * so stored data uses those strings.
 */
package tv.fenlebex.base.type

object SharedPreferenceType {

    const val SHARED_PREFERENCE_PLAY_VIA_WIFI_ONLY = "SHARED_PREFERENCES_KEY_PLAY_VIA_WIFI_ONLY"
    const val SHARED_PREFERENCE_DOWNLOAD_VIA_WIFI_ONLY = "SHARED_PREFERENCES_KEY_DOWNLOAD_VIA_WIFI_ONLY"
    const val  SHARED_PREFERENCE_LAST_LOGGED_IN_USER_ID  = "SHARED_PREFERENCE_LAST_LOGGED_IN_USER_ID"

}
