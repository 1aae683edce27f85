/*
 * Error consumer for PIN entry: an InvalidPinException shows the localized invalid-PIN message on
 * the presenter's view, and any other Throwable goes to the view's onProgress with the localized
 * generic message and its string resource.
 */
package unnamed;

import com.peotv.peotvgo.R;
import io.reactivex.functions.Consumer;

import tv.fenlebex.api.data.exceptions.InvalidPinException;

public final class PinErrorCallback implements Consumer<Object> {

    public final PinEntryPresenterImpl viewModel;

    public PinErrorCallback(PinEntryPresenterImpl viewModel) {
        this.viewModel = viewModel;
    }


    @Override
    public void accept(Object o) {
        // Input that is not a Throwable throws ClassCastException.
        Throwable throwable = (Throwable) o;
        if (throwable instanceof InvalidPinException) {
            PinEntryCallbacksKt.showErrorMessage(viewModel.view, viewModel.translationManager.localize("error_invalid_pin"), true);
        } else {
            viewModel.view.onProgress(viewModel.translationManager.localize("error_generic"), R.string.error_generic);
        }
    }
}
