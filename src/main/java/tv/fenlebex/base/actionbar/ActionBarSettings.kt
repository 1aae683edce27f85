/*
 * Constant string keys for action bar items, plus a source-only annotation that restricts
 * annotated strings to a subset of them.
 */
package tv.fenlebex.base.actionbar

import androidx.annotation.StringDef

object ActionBarSettings {
    const val TITLE = "TITLE"
    const val SEARCH_BUTTON = "SEARCH_BUTTON"
    const val SEARCH_BUTTON_VOD = "SEARCH_BUTTON_VOD"
    const val SEARCH_BUTTON_LIVE_TV = "SEARCH_BUTTON_LIVE_TV"
    const val SEARCH_BUTTON_OPEN_VIEW = "SEARCH_BUTTON_OPEN_VIEW"

    const val FILTER = "FILTER"
    const val SEARCH = "SEARCH"
    const val DATE_PICKER = "DATE_PICKER"

    @StringDef(value = [TITLE, SEARCH_BUTTON,FILTER, SEARCH, DATE_PICKER])
    @Retention(AnnotationRetention.SOURCE)
    annotation class Items
}
