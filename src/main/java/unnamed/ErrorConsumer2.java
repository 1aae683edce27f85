package unnamed;

public final class ErrorConsumer2<T> implements Consumer2 {
    public final BasePlayerPresenter2 host;

    @Override
    public void accept(Object obj) {
        // Input that is not a Throwable fails here with ClassCastException.
        Throwable it = (Throwable) obj;
        // The error goes to the host's logger and is not rethrown.
        Strings.checkAndLog(it, "it", this.host.logger, it, "throwable");
    }

    public ErrorConsumer2(BasePlayerPresenter2 host) {
        this.host = host;
    }
}
