/*
 * Integer ids for the navigation tabs, numbered 0 to 5 with no gaps.
 */
package tv.fenlebex.base.type

object NavigationItem {
    const val NAVIGATION_ITEM_HOME = 0
    const val NAVIGATION_ITEM_LIVE_TV = 1
    const val NAVIGATION_ITEM_SVOD = 2
    const val NAVIGATION_ITEM_TVOD = 3
    const val NAVIGATION_ITEM_MORE = 4
    const val NAVIGATION_ITEM_SEARCH = 5

}
