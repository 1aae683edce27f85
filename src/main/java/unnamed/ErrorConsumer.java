/*
 * Adapts a Kotlin function to an RxJava Consumer of Throwable, so each error given to accept is
 * passed to that function unchanged.
 */
package unnamed;

import io.reactivex.functions.Consumer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ErrorConsumer<T> implements Consumer<Throwable> {
    public final Function1<? super Throwable, Unit> onError;

    @Override
    public void accept(Throwable t) {
        this.onError.invoke(t);
    }

    public ErrorConsumer(Function1<? super Throwable, Unit> onError) {
        this.onError = onError;
    }
}
