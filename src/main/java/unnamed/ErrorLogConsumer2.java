/*
 * Error consumer for an Rx subscription tied to the TV guide presenter; it rejects a null
 * throwable and hands every other one to the presenter's error handler to log.
 */
package unnamed;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorLogConsumer2<T> implements Consumer<Object> {
    public final TvGuidePresenter presenter;

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        Intrinsics.checkNotNullExpressionValue(throwable, "it");
        this.presenter.getErrorMessageHandler().logError(throwable);
    }

    public ErrorLogConsumer2(TvGuidePresenter tvGuidePresenter) {
        this.presenter = tvGuidePresenter;
    }
}
