/*
 * Serves theme values from a string map that starts as the loader's default theme. Missing keys
 * fall back to false for booleans and white for colours, and each miss is logged.
 */
package tv.fenlebex

import android.graphics.Color
import android.graphics.drawable.Drawable
import javax.inject.Inject
import tv.fenlebex.api.data.util.LocalizationLoader
import unnamed.Logging

class ThemeStoreImpl @Inject constructor(
    private val resourceProvider: LocalizationLoader
) : ThemeProvider {

    /**
     * setThemeMap merges new entries into this map, so later keys override the defaults but keys
     * it leaves out keep their default values.
     */
    private var themeMap = resourceProvider.loadDefaultTheme().toMutableMap()

    override fun setThemeMap(newThemeMap: Map<String, String>) {
        themeMap.putAll(newThemeMap)
    }

    override fun getBoolean(key: String): Boolean {
        val value = themeMap[key]

        return if (value != null) {
            // Any text other than "true", ignoring case, reads as false.
            value.toBoolean()
        } else {
            Logging.d("Cannot get boolean value for key $key. Returning false value")
            false
        }
    }

    override fun getColor(key: String): Int {
        val value = themeMap[key]

        return if (value != null) {
            // A value given without the hash, such as FF0000, is prefixed before parsing; text
            // that still cannot be parsed makes Color.parseColor throw IllegalArgumentException.
            if (!value.startsWith("#")) {
                Color.parseColor("#$value")
            } else {
                Color.parseColor(value)
            }
        } else {
            Logging.d("Cannot get color for key $key. Fallback to white color")
            Color.WHITE
        }
    }

    override fun getDrawable(id: Int): Drawable? {
        return resourceProvider.getDrawable(id)
    }
}
