/*
 * Provides theme booleans, colors and drawables. Each lookup is delegated as it stands to the
 * local theme provider, so keys and ids are resolved there.
 */
package tv.fenlebex

import android.graphics.drawable.Drawable

import javax.inject.Inject

class ThemeRepositoryImpl @Inject constructor(
    private val themeLocalRepository: ThemeProvider,
    private val themeRemoteRepository: Marker
) : ThemeResources {

    override fun getBoolean(key: String): Boolean {
        return themeLocalRepository.getBoolean(key)
    }

    override fun getColor(key: String): Int {
        return themeLocalRepository.getColor(key)
    }

    /**
     * The drawable may be null, so callers must handle a missing resource.
     */
    override fun getDrawable(id: Int): Drawable? {
        return themeLocalRepository.getDrawable(id)
    }
}
