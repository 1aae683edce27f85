/*
 * RxJava consumer that, on each emitted String, first has the presenter handle the stored content
 * action and then sets the string as the title on the presenter's view.
 */
package unnamed;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

import tv.fenlebex.base.model.UiContentAction;

public final class ContentActionHandler<T> implements Consumer {
    public final BasePlayerPresenter2 fragment;
    public final UiContentAction contentAction;

    public ContentActionHandler(BasePlayerPresenter2 fragment, UiContentAction contentAction) {
        this.fragment = fragment;
        this.contentAction = contentAction;
    }

    @Override
    public void accept(Object it) {
        final String title = (String) it;
        fragment.handleContentActions(contentAction);
        PlayerView4 view = fragment.getView();
        // A null emission fails here, after the content action has already been handled.
        Intrinsics.checkNotNullExpressionValue(title, "it");
        view.setTitle(title);
    }
}
