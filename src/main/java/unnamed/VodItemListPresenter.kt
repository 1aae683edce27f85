/*
 * Presents a VOD item list and hands the chosen item to the player controls, showing the
 * parental-lock prompt first when the lock is on and the item is marked as under parental control.
 * The chosen item is remembered so that playSelectedItem can pass it on later without checking the
 * lock again.
 */
package unnamed

import javax.inject.Inject
import tv.fenlebex.base.FragmentScope
import tv.fenlebex.base.model.UiTVodSubcategoryInnerItem

@FragmentScope
class VodItemListPresenter @Inject
constructor(private val view: VodItemListView, private val parentPresenter: PlayerControls, private val parentalLockedManager: ParentalLockManager) : VodItemListContract {
    private var selectedItem: UiTVodSubcategoryInnerItem? = null
    private val items = mutableListOf<UiTVodSubcategoryInnerItem>()

    override fun onItemsLoaded(uiTVodSubcategoryInnerItems: ArrayList<UiTVodSubcategoryInnerItem>) {
        // Only the first non-empty batch is stored and shown, and later calls are ignored after
        // that. An empty batch only shows the empty view and leaves room for a later batch.
        if (items.isEmpty()) {
            if (uiTVodSubcategoryInnerItems.isEmpty()) {
                view.setEmptyViewVisible(true)
            } else {
                items.addAll(uiTVodSubcategoryInnerItems)
                view.showItems(uiTVodSubcategoryInnerItems)
                view.setEmptyViewVisible(false)
            }
        }
    }

    override fun playSelectedItem() {
        selectedItem?.let {
            parentPresenter.setVodItem(it, "VOD_ID")
        }
    }

    override fun selectItem(item: UiTVodSubcategoryInnerItem) {
        selectedItem = item
        if (parentalLockedManager.isParentalLockEnabled() && item.underParentalControl) {
            view.showParentalLockPrompt()
        } else {
            parentPresenter.setVodItem(item, "VOD_ID")
        }
    }

}
