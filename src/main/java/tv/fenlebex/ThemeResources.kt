/*
 * Looks up theme booleans and colours by string key, and drawables by numeric id.
 */
package tv.fenlebex

import android.graphics.drawable.Drawable

interface ThemeResources {
    fun getBoolean(key: String): Boolean
    fun getColor(key: String): Int
    fun getDrawable(id: Int): Drawable?
}
