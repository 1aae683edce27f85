package unnamed;

import com.peotv.peotvgo.R;

import tv.fenlebex.api.data.exceptions.InvalidPinException;

public final class PinErrorCallback<T> implements Consumer2 {

    public final PinEntryPresenterImpl viewModel;

    public PinErrorCallback(PinEntryPresenterImpl viewModel) {
        this.viewModel = viewModel;
    }


    @Override
    public void accept(Object o) {
        Throwable throwable = (Throwable) o;
        // An InvalidPinException shows the translated invalid-PIN message. Any other throwable
        // shows the generic error text together with its string resource id.
        if (throwable instanceof InvalidPinException) {
            MessageUtils.showMessage(viewModel.view, viewModel.translationManager.translate("error_invalid_pin"), true, false, 4, null);
        } else {
            viewModel.view.showError(viewModel.translationManager.translate("error_generic"), R.string.error_generic);
        }
    }
}
