/*
 * Reloads the held presenter's content each time a string arrives; the value itself is ignored, so
 * every emission triggers a reload.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ProfileListCallback implements Consumer<String> {
    public final VodSubcategoryPresenter viewModel;

    public ProfileListCallback(VodSubcategoryPresenter VodSubcategoryPresenter) {
        this.viewModel = VodSubcategoryPresenter;
    }

    @Override
    public void accept(String str) {
        VodSubcategoryPresenter presenter = this.viewModel;
        presenter.loadContent();
    }
}
