/*
 * Shows six fixed categories with ids "0" to "5", a shared title and a shared image, and leaves
 * fullscreen. Category clicks only make the parent show an error, and search sets the parent's
 * progress and track selection.
 */
package unnamed

import javax.inject.Inject
import tv.fenlebex.base.FragmentScope
import tv.fenlebex.base.model.UiTVodCategory
import tv.fenlebex.libs.api.vod.VodProvider

@FragmentScope
class VodCategoriesPresenter @Inject constructor(
    private val view: VodCategoriesView,
    vodProvider: VodProvider,
    private val parentPresenter: PlayerControls
) : VodCategoriesContract {

    private val categories: MutableList<UiTVodCategory> = ArrayList()

    override fun loadCategories() {
        with(categories) {
            // Cleared first so that repeated loads show six items, not more.
            clear()
            addAll((0..5).mapTo(ArrayList()) {
                UiTVodCategory(it.toString(), "title", "https://www.gstatic.com/webp/gallery/4.sm.jpg")
            })
        }

        view.showCategories(categories)
        parentPresenter.setFullscreen(false)
    }

    override fun onCategoryClicked(position: Int) {
        parentPresenter.showError()
    }

    override fun openSearch() {
        with(parentPresenter) {
            setProgress(2)
            setTrackSelection(true, "SEARCH")
        }
    }

    override fun detach() {
    }
}
