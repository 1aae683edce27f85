package unnamed;

public final class ErrorLogConsumer2<T> implements f52 {
    public final TvGuidePresenter presenter;

    @Override
    public final void b(Object obj) {
        Throwable throwable = (Throwable) obj;
        Strings.logThrowable(throwable, "it", this.presenter.logger, throwable, "throwable");
    }

    public ErrorLogConsumer2(TvGuidePresenter tvGuidePresenter) {
        this.presenter = tvGuidePresenter;
    }
}
