/*
 * Toggles a VOD item's favorite state through the presenter's provider, unmarking if already a
 * favorite and marking otherwise, then delivers the result to the presenter's consumers on the
 * main thread.
 */
package unnamed

import io.reactivex.android.schedulers.AndroidSchedulers
import tv.fenlebex.api.data.dto.VodContentDetailsDto

class FavoriteToggleAction(private val presenter: VodSubcategoryPresenter) : (VodContentDetailsDto) -> Unit {

    override fun invoke(p1: VodContentDetailsDto) {
        // Disposing first cancels any toggle request still pending.
        presenter.favoriteDisposable?.dispose()
        presenter.favoriteDisposable = (if (p1.favorite)
            presenter.vodProvider.unmarkContentAsFavorite(p1)
        else
            presenter.vodProvider.markContentAsFavorite(p1))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FavoriteMarkedConsumer(presenter), FavoriteMarkingErrorConsumer(presenter))
    }

}
