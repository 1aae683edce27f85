package unnamed

import javax.inject.Inject
import tv.fenlebex.base.FragmentScope
import tv.fenlebex.base.model.action.UiAction

/**
 * Builds the bottom navigation items from their translation keys, marks the current one and
 * reports a change of item to the view. An item's id is its position.
 */
@FragmentScope
class NavigationBarPresenter @Inject constructor(
    private val view: NavigationBarView,
    private val translationManager: Localizer,
    private val themeHelper: WidgetThemer
) : OnUserLanguageChangeListener {

    private var menuItems: Array<String> = emptyArray()
    private var currentPosition = 0

    fun setMenuItems(items: Array<String>) {
        menuItems = items
        showItems()
    }

    fun setCurrentPosition(position: Int) {
        currentPosition = position
        showItems()
    }

    fun onItemSelected(position: Int, previousPosition: Int) = view.onNavItemChanged(position, previousPosition)

    // The marked item, none before the items are set.
    val lastSelectedNavItem: Int? get() = currentPosition.takeIf { it in menuItems.indices }

    fun selectNavItem(navItemId: Int) = setCurrentPosition(navItemId)

    fun positionOf(navItemId: Int) = menuItems.indices.indexOf(navItemId)

    // Back at a tab's root leaves the app from the first item and otherwise marks the first item.
    fun shouldFinishOnBack() = (currentPosition == 0).also { if (!it) setCurrentPosition(0) }

    override fun onUserLanguageChanged() = showItems()

    private fun showItems() {
        view.setItems(menuItems.mapIndexed { position, key ->
            UiAction(
                position, translationManager.localize(key).ifEmpty { key },
                themeHelper.getImageAttributes("icon-$key"), 0, position == currentPosition,
                "ACTION_TYPE_NAVIGATION", null
            )
        })
    }
}
