/*
 * Shows the given navigation items and reports changes of the selected item.
 */
package unnamed

import tv.fenlebex.base.model.action.UiAction

interface NavigationBarView {
    fun setItems(items: List<UiAction>)
    fun onNavItemChanged(itemId: Int, previousItemId: Int)
}
