/*
 * Receives RxJava errors, casts each received item to Throwable and hands it to the host
 * presenter's logger.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer2<T> implements Consumer {
    public final BasePlayerPresenter2 host;

    @Override
    public void accept(Object obj) {
        Throwable it = (Throwable) obj;
        this.host.logger.logError(it);
    }

    public ErrorConsumer2(BasePlayerPresenter2 host) {
        this.host = host;
    }
}
