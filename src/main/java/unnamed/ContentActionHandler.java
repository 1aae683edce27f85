package unnamed;

import tv.fenlebex.base.model.UiContentAction;

public final class ContentActionHandler<T> implements Consumer2 {
    public final BasePlayerPresenter2 fragment;
    public final UiContentAction contentAction;

    public ContentActionHandler(BasePlayerPresenter2 fragment, UiContentAction contentAction) {
        this.fragment = fragment;
        this.contentAction = contentAction;
    }

    @Override
    public void accept(Object it) {
        // Expects a String. Loads the options for the stored content action, then shows the
        // received title on the presenter's view.
        final String title = (String) it;
        fragment.loadContentOptions(contentAction);
        PlayerView4 view = fragment.view;
        Intrinsics.d(title, "it");
        view.setTitle(title);
    }
}
