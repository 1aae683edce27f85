/*
 * Rx error consumer that passes each Throwable to the presenter's logger field through showError.
 */
package unnamed;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorReporter<T> implements Consumer {
    public final BasePlayerPresenter2 presenter;

    public ErrorReporter(BasePlayerPresenter2 basePlayerPresenter2) {
        this.presenter = basePlayerPresenter2;
    }

    @Override
    public void accept(Object obj) {
        // accept is untyped, so this consumer must be subscribed only where Throwables arrive; any
        // other value fails the cast.
        Throwable th = (Throwable) obj;
        ErrorMessageHandler errorMessageHandler = this.presenter.logger;
        Intrinsics.checkNotNullExpressionValue(th, "it");
        errorMessageHandler.showError(th);
    }
}
