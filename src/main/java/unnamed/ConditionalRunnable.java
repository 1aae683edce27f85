/*
 * An Rx action that saves the parental hidden-channel selection when the presenter reports
 * changes, and otherwise only shows the loading indicator's controls.
 */
package unnamed;

import io.reactivex.functions.Action;

public final class ConditionalRunnable implements Action {
    public final UserParentalSettingsPresenter controller;

    @Override
    public final void run() {
        if (controller.hasChannelChanges()) {
            controller.saveParentalHiddenChannels();
            return;
        }
        controller.getLoadingIndicator().showControls();
    }

    public ConditionalRunnable(UserParentalSettingsPresenter controller) {
        this.controller = controller;
    }
}
