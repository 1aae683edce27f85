/*
 * Drives a VOD category browser and routes the user's choices to the parent player controls. It
 * loads category rows into mainItems and the last category's entries into innerItems, then pushes
 * both to the view. One disposable holds the running request, and each new load disposes the
 * previous one. Drilling into a category saves a copy of the current main list in history under
 * the next free depth key, and showContent pops the highest key to go back. Parental-locked
 * choices open a PIN dialog and are recorded through updateSelection, so showError can finish the
 * action later.
 */
package unnamed

import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import tv.fenlebex.base.FragmentScope
import tv.fenlebex.base.exceptions.NoDataException
import tv.fenlebex.base.model.UiPlayerData
import tv.fenlebex.base.model.UiTVodSubcategoryInnerItem
import tv.fenlebex.base.model.UiTVodSubcategoryMainItem
import tv.fenlebex.libs.api.vod.VodProvider

import javax.inject.Inject

/**
 * setTitle stores the base URL later copied into each UiPlayerData, and it empties both lists.
 */
@FragmentScope
class VodCategoriesPresenter3 @Inject constructor(
        private val view: VodCategoriesView,
        private val vodProvider: VodProvider,
        private val parentPresenter: PlayerControls,
        private val logger: ErrorMessageHandler,
        private val parentalLockedManager: ParentalLockManager) : VodSubcategoryView {

    /**
     * Holds the rows currently on screen, replaced on drill-down and restored from history on
     * return.
     */
    private var mainItems = mutableListOf<UiTVodSubcategoryMainItem>()
    /**
     * Filled only by clearSelection from the last category, and emptied only by setTitle.
     */
    private var innerItems = mutableListOf<UiTVodSubcategoryInnerItem>()
    /**
     * Shared by loadContentDetails, clearSelection and lockMainItem, so starting one cancels any
     * other still in flight.
     */
    private var disposable: Disposable? = null
    /**
     * Index into innerItems; setPosition changes it, and it returns to 0 when a reload leaves it
     * past the end of innerItems.
     */
    private var selectedIndex: Int = 0

    // history keeps earlier lists of mainItems, keyed by depth
    private val history = mutableMapOf<Int, MutableList<UiTVodSubcategoryMainItem>>()

    private var selectedInnerItem: UiTVodSubcategoryInnerItem? = null
    private var selectedMainItem: UiTVodSubcategoryMainItem? = null

    private var baseUrl: String = ""
    /**
     * Last drilled-into category title, shown again by clearSelection when history holds more than
     * one entry.
     */
    private var title: String = ""

    /**
     * The default arguments mean each call clears whichever selection is not passed, so at most
     * one stays set.
     */
    fun updateSelection(innerItem: UiTVodSubcategoryInnerItem? = null, mainItem: UiTVodSubcategoryMainItem? = null) {
        selectedInnerItem = innerItem
        selectedMainItem = mainItem
    }

    override fun destroy() {
        disposable?.dispose()
    }

    override fun hideLoading() {
        parentPresenter.setFullscreen(false)
        parentPresenter.setProgress(2)

        // With no main rows, the parent is left in its loading state, and otherwise the selected
        // inner item's details are shown again.
        when {
            mainItems.isEmpty() ->
                parentPresenter.setLoading(true)
            innerItems.isNotEmpty() ->
                view.showItemDetails(innerItems[selectedIndex])
        }
    }

    /**
     * Replays the choice held back behind the PIN dialog, and an inner item takes priority over a
     * main item.
     */
    override fun showError() {
        val selectedInnerItem = this.selectedInnerItem
        val selectedMainItem = this.selectedMainItem

        when {
            selectedInnerItem != null ->
                parentPresenter.setVodItem(selectedInnerItem, "VOD_ID")
            selectedMainItem != null ->
                parentPresenter.setMessage(selectedMainItem.id, selectedMainItem.title)
            else -> {}
        }
    }

    override fun showContent() {

        // For example, after clearSelection (key 0) and one drill-down (key 1), the first call
        // restores key 1's top list, drops it and redisplays details. The second call restores key
        // 0, and a third shows the player controls.
        if (history.isNotEmpty()) {
            val index = history.size - 1
            val items = history[index]

            if (items != null) {
                mainItems.clear()
                mainItems.addAll(items)
                view.showMainItems(items)
                parentPresenter.setLoading(false)
            }
            history.remove(index)
            // Index 1 means returning to the top list, where the inner item details are displayed.
            if (index == 1 && innerItems.isNotEmpty()) {
                view.showItemDetails(innerItems[selectedIndex])
            }
        } else {
            parentPresenter.showControls()
        }
    }

    override fun selectInnerItem(item: UiTVodSubcategoryInnerItem) {
        loadContentDetails(item)
    }

    override fun selectMainItem(item: UiTVodSubcategoryMainItem) {
        updateSelection(mainItem = item)
        if (parentalLockedManager.isParentalLockEnabled() && item.underParentalControl) {
            view.showPinDialog()
        } else {
            parentPresenter.setMessage(item.id, item.title)
        }
    }

    /**
     * Maps the details into UiPlayerData with baseUrl, and delivers the result on the main thread.
     * Loading is switched off on both success and error, and errors are only logged.
     */
    fun loadContentDetails(item: UiTVodSubcategoryInnerItem) {
        disposable?.dispose()

        disposable = vodProvider.getContentDetails(item.id)
                .map { uiVodDetails ->
                    UiPlayerData(uiVodDetails.uiVideoData, uiVodDetails.id, uiVodDetails.title, "", null, null,
                            uiVodDetails.coverImage, 0L, 0L, 0L, uiVodDetails.underParentalControl, "VOD", null,
                            false, true, true, false, null, null, null, false, baseUrl, uiVodDetails, false,
                            uiVodDetails.uiPurchaseInfo.status, null, null, null)
                }.observeOn(AndroidSchedulers.mainThread()).subscribe({ data ->
                    parentPresenter.bindPlayerData(data)
                    parentPresenter.setLoading(false)
                }, { error ->
                    logger.logError(error)
                    parentPresenter.setLoading(false)
                })
    }

    /**
     * Only shows the PIN dialog and records nothing, so showError acts on the last recorded
     * selection.
     */
    override fun deselectInnerItem(item: UiTVodSubcategoryInnerItem) {
        if (parentalLockedManager.isParentalLockEnabled() && item.underParentalControl) {
            view.showPinDialog()
        }
    }

    /**
     * Builds the top list in this order: the continue-watching row first, kept only when its
     * section is non-null and non-empty, then all categories.
     */
    override fun clearSelection() {

        if (mainItems.isNotEmpty()) {
            mainItems.clear()
        }

        disposable?.dispose()
        disposable = vodProvider.getContinueWatchingCategoryContent(0)
                .flatMap { item ->
                    item.allItemInSection?.let {
                        if (it.isNotEmpty()) {
                            mainItems.add(item)
                        }
                    }
                    // flatMap chains the category request, so an error from either request reaches
                    // the same error handler.
                    vodProvider.getVodCategories()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ items ->

                    mainItems.addAll(items)
                    // A snapshot is stored, so later drill-downs that replace mainItems do not
                    // alter this history entry.
                    val itemsCloned = mutableListOf<UiTVodSubcategoryMainItem>()
                    itemsCloned.addAll(mainItems)
                    history[history.size] = itemsCloned

                    view.showMainItems(mainItems)
                    val isEmpty = mainItems.isEmpty()
                    view.setEmptyViewVisible(isEmpty)
                    // For example, with five categories, the fifth one's entries are appended to
                    // innerItems.
                    if (items.isNotEmpty() && items.size > 0) {
                        val lastItems = items.last()
                        lastItems.allItemInSection?.let {
                            innerItems.addAll(it)
                            // The pager keeps its page over a reload, so the index is kept unless
                            // it is past the end of innerItems.
                            if (selectedIndex > innerItems.lastIndex) selectedIndex = 0
                            view.showInnerItems(it)
                            if (innerItems.isNotEmpty()) view.showItemDetails(innerItems[selectedIndex])
                        }
                    }

                    parentPresenter.setLoading(false)
                }, { e: Throwable ->
                    when (e) {
                        is NoDataException -> view.setEmptyViewVisible(true)
                        else -> logger.logError(e)
                    }
                    parentPresenter.setLoading(false)
                })

        // Runs right after subscribing, before the main-thread callback adds this load's history
        // entry, so it sees the earlier history size.
        if (history.isNotEmpty() && history.size > 1) {
            view.showTitle(title)
        }
    }

    override fun showEmptyView() {
        parentPresenter.setSubtitle("SEARCH_TYPE_VOD")
    }

    override fun deselectMainItem(item: UiTVodSubcategoryMainItem) {
        if (parentalLockedManager.isParentalLockEnabled() && item.underParentalControl) {
            view.showPinDialog()
        }
    }

    /**
     * Wraps around, so with three items and selectedIndex 2, pos 3 is past lastIndex and becomes
     * 0. selectedIndex itself is left unchanged here.
     */
    override fun hideEmptyView() {
        // move to the next inner item
        if (innerItems.isNotEmpty()) {
            var pos = selectedIndex + 1
            if (pos > innerItems.lastIndex) { // wrap around to the first item
                pos = 0
            }
            view.scrollToItem(pos, innerItems[pos])
        }
    }

    override fun openInnerItem(item: UiTVodSubcategoryInnerItem) {
        view.showItemDetails(item)
    }

    /**
     * Re-runs the unlock for the current item, which may show the PIN dialog again.
     */
    override fun showRetry() {
        if (innerItems.isNotEmpty()) {
            unlockInnerItem(innerItems[selectedIndex])
        }
    }

    /**
     * Reloads the player data for the currently selected inner item.
     */
    override fun scrollToTop() {
        if (innerItems.isNotEmpty()) {
            loadContentDetails(innerItems[selectedIndex])
        }
    }

    override fun unlockInnerItem(item: UiTVodSubcategoryInnerItem) {
        updateSelection(innerItem = item)
        if (parentalLockedManager.isParentalLockEnabled() && item.underParentalControl) {
            view.showPinDialog()
        } else {
            parentPresenter.setVodItem(item, "VOD_ID")
        }
    }

    /**
     * position must be within innerItems, otherwise the indexing throws.
     */
    override fun setPosition(position: Int) {
        selectedIndex = position
        view.scrollToItem(position, innerItems[position])
    }

    /**
     * Opens a category's subcategories. A single subcategory goes straight to setMessage without
     * touching history or mainItems.
     */
    override fun lockMainItem(item: UiTVodSubcategoryMainItem) {
        if (parentalLockedManager.isParentalLockEnabled() && item.underParentalControl) {

            updateSelection(mainItem = item)
            view.showPinDialog()

        } else {

            parentPresenter.setLoading(true)
            disposable?.dispose()

            disposable = vodProvider.getSubcategoriesForCategory(item.id, null)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe({ items ->
                        if (items.size == 1) { // only one subcategory available, open it directly
                            parentPresenter.setMessage(items.first().id, items.first().title)
                        } else {
                            // Saves the current list before it is replaced, so showContent can
                            // return to it.
                            val itemsCloned = mutableListOf<UiTVodSubcategoryMainItem>()
                            itemsCloned.addAll(mainItems)
                            history[history.size] = itemsCloned

                            mainItems.clear()
                            mainItems.addAll(items)
                            title = item.title

                            view.showTitle(item.title)
                            view.showMainItems(mainItems)
                            view.setEmptyViewVisible(mainItems.isEmpty())
                        }

                        parentPresenter.setLoading(false)
                    }, { e: Throwable ->
                        when (e) {
                            is NoDataException -> view.setEmptyViewVisible(true)
                            else -> logger.logError(e)
                        }
                        parentPresenter.setLoading(false)
                    })
        }

    }

    /**
     * Only resets state and turns loading on, and no request is started here.
     */
    override fun setTitle(baseUrl: String) {
        this.baseUrl = baseUrl
        parentPresenter.setLoading(true)
        mainItems.clear()
        innerItems.clear()
    }
}
