/*
 * Forwards each theme lookup unchanged to the injected ThemeResources and returns its value as it
 * is.
 */
package tv.fenlebex.api.domain.service.theme

import android.graphics.drawable.Drawable
import javax.inject.Inject
import tv.fenlebex.ThemeResources

class ThemeServiceImpl @Inject constructor(
    private val themeRepository: ThemeResources
): IThemeService {
    override fun getBoolean(key: String): Boolean =
        themeRepository.getBoolean(key)
    override fun getColor(key: String): Int =
        themeRepository.getColor(key)
    /**
     * The Drawable result is nullable, so callers must handle a missing drawable.
     */
    override fun getDrawable(id: Int): Drawable? =
        themeRepository.getDrawable(id)
}
