package unnamed

/** Presenter of the renumber tab (RenumberChannelListFragment). */
interface ChannelListContract {
    fun loadChannels()
}

/** The favourite toggle failed: loading ends and the error is shown. */
class FavoriteToggleErrorConsumer(private val presenter: ChannelListPresenter) : io.reactivex.functions.Consumer<Throwable> {
    override fun accept(t: Throwable) {
        (presenter.view as BaseFragment).showLoading(false)
        presenter.logger.showError(t)
    }
}
