/*
 * Stores each received list of hidden channels in the presenter, both as the initial list and as a
 * copied current list, and then shows the user options.
 */
package unnamed

import io.reactivex.functions.Consumer
import tv.fenlebex.base.model.UiParentalHiddenChannel

class ParentalChannelsObserver<T>(val viewModel: UserParentalSettingsPresenter) : Consumer<List<UiParentalHiddenChannel>> {
    override fun accept(channels: List<UiParentalHiddenChannel>) {
        viewModel.initialUserChannels = channels
        // Copies are new objects, so setting fields on the current entries leaves the initial ones
        // unchanged.
        viewModel.currentUserChannels = viewModel.initialUserChannels.map { it.copy() }
        UserParentalSettingsPresenter.showUserOptions(viewModel, channels)
    }
}
