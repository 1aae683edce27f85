package unnamed

import io.reactivex.functions.Consumer
import tv.fenlebex.base.model.UiPlayerData
import tv.fenlebex.base.model.UiTVodSubcategoryMainItem

/** Hands a resolved VOD item to the player. */
class PlaybackSuccessConsumer(private val presenter: VodSubcategoryPresenter) : Consumer<UiPlayerData> {
    override fun accept(data: UiPlayerData) = presenter.parentPresenter.bindPlayerData(data)
}

/** Shows why a VOD item could not be resolved for playback. */
class PlaybackErrorConsumer(private val presenter: VodSubcategoryPresenter) : Consumer<Throwable> {
    override fun accept(error: Throwable) = presenter.logger.showError(error)
}

/** Lets a Kotlin function stand where Rx expects a Consumer. */
class ConsumerAdapter<T>(private val function: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) = function(t)
}

/** The details needed for a favourite toggle could not be loaded. */
class ContentDetailsErrorConsumer(private val presenter: VodSubcategoryPresenter) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        presenter.parentPresenter.setFullscreen(false)
        presenter.logger.showError(error)
    }
}

/** The favourite flag changed on the backend: reload so the banner shows the new state. */
class FavoriteMarkedConsumer(private val presenter: VodSubcategoryPresenter) : Consumer<String> {
    override fun accept(result: String) {
        presenter.parentPresenter.setFullscreen(false)
        presenter.startLoading()
    }
}

class FavoriteMarkingErrorConsumer(private val presenter: VodSubcategoryPresenter) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        presenter.parentPresenter.setFullscreen(false)
        presenter.logger.showError(error)
    }
}

/**
 * Keeps the server order of the categories but moves the one whose posters fill the banner
 * behind the others.
 */
class CategoryOrderComparator(
    presenter: VodSubcategoryPresenter,
    private val bannerCategory: UiTVodSubcategoryMainItem,
    categories: List<UiTVodSubcategoryMainItem>
) : Comparator<UiTVodSubcategoryMainItem> {
    private val order = categories.map { it.id }

    override fun compare(a: UiTVodSubcategoryMainItem, b: UiTVodSubcategoryMainItem): Int {
        val aBanner = a.id == bannerCategory.id
        val bBanner = b.id == bannerCategory.id
        return if (aBanner != bBanner) (if (aBanner) 1 else -1) else order.indexOf(a.id) - order.indexOf(b.id)
    }
}
