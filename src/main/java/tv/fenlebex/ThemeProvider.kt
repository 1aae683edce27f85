/*
 * Contract for replacing the key-to-value theme map, reading booleans and colors by string key,
 * and reading drawables by numeric id.
 */
package tv.fenlebex

import android.graphics.drawable.Drawable

interface ThemeProvider {
    fun setThemeMap(newThemeMap: Map<String, String>)
    fun getBoolean(key: String): Boolean
    fun getColor(key: String): Int
    fun getDrawable(id: Int): Drawable?
}
