package unnamed

/** View of the manage-channel-lists screen: it shows progress and reloads its tabs. */
interface ChannelInfoView : ChannelDataChangedListener {
    fun showLoading(isVisible: Boolean)
}

/** Presenter of the manage-channel-lists screen; the reset runs through its fields. */
interface ChannelInfoContract

/** Channel numbers reset: every tab reloads. */
class ChannelNumbersResetAction(private val presenter: ChannelInfoPresenter) : io.reactivex.functions.Consumer<String> {
    override fun accept(t: String) {
        presenter.view.showLoading(false)
        presenter.view.onFragmentChanged(null)
    }
}

class ChannelNumbersResetErrorConsumer(private val presenter: ChannelInfoPresenter) : io.reactivex.functions.Consumer<Throwable> {
    override fun accept(t: Throwable) {
        presenter.view.showLoading(false)
        presenter.logger.showError(t)
    }
}
