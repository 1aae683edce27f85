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
