/*
 * Theme strings: the default and kids values are short names, not copies of their constant names.
 */
package tv.fenlebex.base.type

object ThemeType {
    const val APPLICATION_THEME  = "APPLICATION_THEME"
    const val APPLICATION_THEME_DEFAULT = "AppTheme"
    const val APPLICATION_THEME_KIDS = "KidsTheme"

}
