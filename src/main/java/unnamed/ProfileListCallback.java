package unnamed;

import java.util.List;

public final class ProfileListCallback<T> implements Consumer2 {
    public final VodSubcategoryPresenter viewModel;

    public ProfileListCallback(VodSubcategoryPresenter VodSubcategoryPresenter) {
        this.viewModel = VodSubcategoryPresenter;
    }

    @Override
    public void onResult(Object o) {
        // A non-String result throws ClassCastException here.
        String str = (String) o;
        VodSubcategoryPresenter presenter = this.viewModel;
        List<String> keys = VodSubcategoryPresenter.KEYS;
        // Any string result triggers a content reload.
        presenter.loadContent();
    }
}
