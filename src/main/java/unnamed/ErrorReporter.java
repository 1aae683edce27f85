package unnamed;

/**
 * Passes each received Throwable to the presenter's logger, so it is shown as an error.
 */
public final class ErrorReporter<T> implements f52 {
    public final BasePlayerPresenter2 presenter;

    public ErrorReporter(BasePlayerPresenter2 basePlayerPresenter2) {
        this.presenter = basePlayerPresenter2;
    }

    @Override
    public void b(Object obj) {
        Throwable th = (Throwable) obj;
        ErrorMessageHandler errorMessageHandler = this.presenter.logger;
        Intrinsics.d(th, "it");
        errorMessageHandler.showError(th);
    }
}
