/*
 * Loads the user's VOD favorites into the view and decides what happens when an item is tapped.
 * accept disposes any earlier load, marks the parent fullscreen while loading, and fills the list
 * on the main thread. A tap stores the item; a parentally controlled item shows a lock dialog
 * while the lock is on, and playSelectedItem can play it afterwards. dispose ends a load still in
 * progress.
 */
package unnamed

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import tv.fenlebex.api.data.remote.gql.serialization.VodCategoryType
import tv.fenlebex.base.FragmentScope
import tv.fenlebex.base.model.UiTVodSubcategoryInnerItem
import tv.fenlebex.libs.api.vod.VodProvider

@FragmentScope
class VodFavoritesPresenter @Inject constructor(
    val view: FavoritesView,
    private val parentPresenter: PlayerControls,
    var logger: ErrorMessageHandler,
    private val vodProvider: VodProvider,
    private val parentalLockedManager: ParentalLockManager
) : StringCallback {

    private var favoritesDisposable: Disposable? = null
    private var selectedItem: UiTVodSubcategoryInnerItem? = null

    /**
     * Cleared and refilled on each successful load, so it holds only the latest result.
     */
    private val items = mutableListOf<UiTVodSubcategoryInnerItem>()

    /**
     * baseUrl is not used; disposing the earlier subscription keeps an older result from
     * overwriting a newer one.
     */
    override fun accept(baseUrl: String) {
        parentPresenter.setFullscreen(true)
        parentPresenter.setProgress(4)
        parentPresenter.setTrackSelection(false)
        favoritesDisposable?.dispose()
        // Results are switched to the main thread because the success and error handlers update
        // the view.
        favoritesDisposable = vodProvider.getVodFavorites(VodCategoryType.FAVORITE.categoryTypeString)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    items.clear()
                    items.addAll(it)
                    view.setItems(it)
                    view.setEmptyViewVisible(it.isEmpty())
                    parentPresenter.setFullscreen(false)
                },
                {
                    // On failure fullscreen is also reset, so the parent does not stay in the
                    // loading state.
                    logger.showError(it)
                    parentPresenter.setFullscreen(false)
                }
            )
    }

    override fun onItemClick(item: UiTVodSubcategoryInnerItem) {
        // The item is stored before the lock check, so playSelectedItem can play it once the lock
        // dialog is passed.
        selectedItem = item
        if (parentalLockedManager.isParentalLockEnabled() && item.underParentalControl) {
            view.showParentalLockDialog()
        } else {
            parentPresenter.setVodItem(item, "VOD_ID")
        }
    }

    override fun playSelectedItem() {
        // Does nothing when no item has been clicked yet.
        selectedItem?.let {
            parentPresenter.setVodItem(it, "VOD_ID")
        }
    }


    override fun dispose() {
        favoritesDisposable?.dispose()
    }
}
