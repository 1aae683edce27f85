/*
 * Declares theme lookups: booleans and colors by string key, and drawables by integer id.
 */
package tv.fenlebex.api.domain.service.theme

import android.graphics.drawable.Drawable

interface IThemeService {
    fun getBoolean(key: String): Boolean
    fun getColor(key: String): Int
    fun getDrawable(id: Int): Drawable?
}
