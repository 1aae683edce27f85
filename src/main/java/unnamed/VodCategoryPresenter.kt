package unnamed

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import tv.fenlebex.base.FragmentScope
import tv.fenlebex.base.model.UiTVodCategory
import tv.fenlebex.libs.api.ApiManager

/**
 * Loads the VOD categories of the library and opens the poster grid of the category tapped.
 * The categories are loaded when the fragment is created and shown again on every start.
 */
@FragmentScope
class VodCategoryPresenter @Inject constructor(
    private val view: VodCategoryView,
    private val apiManager: ApiManager,
    private val parentPresenter: PlayerControls
) {
    private val categories = mutableListOf<UiTVodCategory>()
    private var disposable: Disposable? = null

    fun init() = load()

    /** Shows the loaded categories again, or loads them when an earlier load was stopped. */
    fun start() {
        if (categories.isEmpty() && disposable?.isDisposed != false) load() else if (categories.isNotEmpty()) showCategories()
    }

    fun stop() {
        disposable?.dispose()
        parentPresenter.setFullscreen(false)
    }

    private fun load() {
        parentPresenter.setFullscreen(true)
        disposable = apiManager.getVodCategories()
            .map { list -> list.map { UiTVodCategory(it.id, it.title, it.poster) } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                categories.clear()
                categories.addAll(it)
                showCategories()
                parentPresenter.setFullscreen(false)
            }, {
                parentPresenter.setFullscreen(false)
                view.setEmptyViewVisible(true)
                view.showError(it)
            })
    }

    fun onCategoryClick(index: Int) {
        categories.getOrNull(index)?.let { parentPresenter.setMessage(it.id, it.title) }
    }

    private fun showCategories() {
        view.showCategories(categories)
        view.setEmptyViewVisible(categories.isEmpty())
    }
}
