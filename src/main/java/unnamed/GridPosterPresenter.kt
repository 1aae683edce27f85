/*
 * setCategory must run before loadData, which fetches the category's posters, or the
 * continue-watching section, and fills the view. Every tap passes a parental lock check. When the
 * check blocks, the item is stored and the PIN dialog is shown, and reload reopens that item once
 * with the check skipped. Loading and bookmark playback share one disposable, so starting either
 * one cancels the other. The parent's fullscreen flag is set while a request is pending and
 * cleared when it succeeds or fails.
 */
package unnamed

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import tv.fenlebex.api.data.dto.PurchaseStatus
import tv.fenlebex.base.FragmentScope
import tv.fenlebex.base.exceptions.NoDataException
import tv.fenlebex.base.model.UiTVodSubcategoryInnerItem
import tv.fenlebex.libs.api.vod.VodProvider

/**
 * Loads the posters of one VOD category (or the continue-watching list) into the grid. A tapped
 * poster opens its details, a poster with a bookmark resumes playback; locked posters ask for the
 * parental PIN first and are opened once it is accepted.
 */
@FragmentScope
class GridPosterPresenter @Inject constructor(
    private val view: GridPosterView,
    private val vodProvider: VodProvider,
    private val parentPresenter: PlayerControls,
    private val parentalLockedManager: ParentalLockManager,
    private val logger: ErrorMessageHandler,
    private val translationManager: Localizer
) {
    private var categoryId: String? = null
    private var purchaseUrl = ""
    private var pendingItem: UiTVodSubcategoryInnerItem? = null
    private var pinAccepted = false
    private var disposable: Disposable? = null

    fun setCategory(categoryId: String?, purchaseUrl: String) {
        this.categoryId = categoryId
        this.purchaseUrl = purchaseUrl
    }

    fun loadData() {
        // Without a category only the empty view is shown, and nothing is requested.
        val id = categoryId ?: return view.setEmptyViewVisible(true)
        parentPresenter.setFullscreen(true)
        // Cancels an earlier load or bookmark request, so only the latest result reaches the view.
        disposable?.dispose()
        // The continue-watching id asks for that section with no size limit (Int.MAX_VALUE) and
        // takes its items; a missing item list becomes empty.
        val items = if (id == CONTINUE_WATCHING) vodProvider.getContinueWatchingCategoryContent(Int.MAX_VALUE).map { it.allItemInSection ?: emptyList() }
        else vodProvider.getCategoryContent(id)
        disposable = items.observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.setItems(it)
                view.setEmptyViewVisible(it.isEmpty())
                parentPresenter.setFullscreen(false)
            }, {
                parentPresenter.setFullscreen(false)
                // A NoDataException counts as an empty category rather than an error.
                if (it is NoDataException) view.setEmptyViewVisible(true)
                else view.showError(translationManager.localize("error_generic"))
            })
    }

    fun openItem(item: UiTVodSubcategoryInnerItem) {
        if (isLocked(item)) return
        // CALL_OPERATOR items are not opened. With no purchase URL a localized error is shown;
        // otherwise a prompt carrying the item id.
        if (item.purchaseStatus == PurchaseStatus.CALL_OPERATOR.name) {
            if (purchaseUrl.isEmpty()) view.showError(translationManager.localize("error_call_operator"))
            else view.showPrompt("TYPE_ERROR_CALL_OPERATOR", item.id)
        } else parentPresenter.setVodItem(item, "VOD_ID")
    }

    /** Resumes a bookmarked item in the player. */
    fun toggleBookmark(item: UiTVodSubcategoryInnerItem) {
        if (isLocked(item)) return
        parentPresenter.setFullscreen(true)
        disposable?.dispose()
        // Fetches the full details and maps them to player data before binding; this request
        // replaces any pending load.
        disposable = vodProvider.getContentDetails(item.id)
            .map(VodDetailsToPlayerData)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                parentPresenter.setFullscreen(false)
                parentPresenter.bindPlayerData(it)
            }, {
                parentPresenter.setFullscreen(false)
                logger.showError(it)
            })
    }

    /** The parental PIN was accepted: opens the item that asked for it. */
    fun reload() {
        // Only an item stored by a blocked tap is reopened; a second call finds nothing and
        // returns.
        val item = pendingItem ?: return
        pendingItem = null
        // Lets the next isLocked check pass once.
        pinAccepted = true
        // An item with bookmark data goes to toggleBookmark, any other item to openItem.
        if (item.uiBookmarkData != null) toggleBookmark(item) else openItem(item)
    }

    fun purchase(contentId: String) = parentPresenter.setChannelName(contentId)

    private fun isLocked(item: UiTVodSubcategoryInnerItem): Boolean {
        // Locked only when no PIN was just accepted, the lock is enabled and the item is under
        // parental control.
        val locked = !pinAccepted && parentalLockedManager.isParentalLockEnabled() && item.underParentalControl
        // An accepted PIN covers a single check. For example, reload sets the flag, openItem's
        // check passes and clears it, and the next tap on a controlled item asks for the PIN
        // again.
        pinAccepted = false
        if (locked) {
            pendingItem = item
            view.showParentalLockDialog()
        }
        return locked
    }

    private companion object {
        const val CONTINUE_WATCHING = "VOD_CONTINUE_WATCHING"
    }
}
