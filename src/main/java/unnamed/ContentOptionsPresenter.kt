package unnamed

import io.reactivex.functions.Consumer
import tv.fenlebex.base.model.UiContentAction
import tv.fenlebex.base.model.UiContentOptionsData

/** The action row under a programme or VOD (DetailsContentOptionsFragment). */
interface ContentOptionsPresenter {
    fun updateContentOptions(
        uiContentOptionsData: UiContentOptionsData?,
        isLiveTvActionAvailable: Boolean,
        appName: String?,
        purchaseUrl: String?,
        baseUrl: String?,
        isPurchaseEnabled: Boolean?
    )
    fun onContentActionClicked(position: Int)
    fun disposeSubscriptions()
}

/**
 * An action (favourite, record, reminder...) went through: its state flips, the row is redrawn and
 * the lists that show it are marked for a refresh.
 */
class ActionSuccessConsumer(
    private val presenter: ContentOptionsPresenterImpl,
    private val action: UiContentAction,
    private val optionsData: UiContentOptionsData
) : Consumer<String> {
    override fun accept(result: String) {
        action.isSelected = !action.isSelected
        presenter.view.setActions(presenter.contentActions)
        presenter.stateManager.resourceChanged = true
    }
}

class ActionErrorConsumer(private val presenter: ContentOptionsPresenterImpl) : Consumer<Throwable> {
    override fun accept(error: Throwable) = presenter.logger.showError(error)
}
