package unnamed

import io.reactivex.functions.Consumer

/** View of the recordings grid (MyRecordingsFragment). */
interface MyRecordingsView {
    fun setEmptyViewVisible(isVisible: Boolean)
}

/** Told that the parental PIN was accepted. */
interface ParentalUnlockListener {
    fun onParentalUnlocked()
}

/** The selected recordings are deleted: they leave the list and selection mode ends. */
class RecordingsDeletedAction(private val presenter: MyRecordingsPresenter) : Consumer<String> {
    override fun accept(t: String) {
        presenter.loadingView.showLoading(false)
        presenter.recordings.removeAll { it.isSelected }
        presenter.exitSelectionMode()
        presenter.view.setEmptyViewVisible(presenter.recordings.isEmpty())
        presenter.updateActionButtons()
        presenter.renderRecordings()
    }
}

class RecordingsDeleteErrorConsumer(private val presenter: MyRecordingsPresenter) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        presenter.loadingView.showLoading(false)
        presenter.logger.showError(t)
    }
}

/** The recordings changed on the server: the list reloads (ResetCallback). */
typealias RecordingsChangeListener = ResetCallback
