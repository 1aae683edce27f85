/*
 * Kotlin one-argument function that ignores its argument, calls onPageResumed on the presenter and
 * returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PageResumedFunction extends Lambda<Unit> implements Function1<Object, Unit> {
    public final LiveTvPresenterImpl owner;

    @Override
    public Unit invoke(Object obj) {
        this.owner.onPageResumed();
        return Unit.INSTANCE;
    }

    public PageResumedFunction(LiveTvPresenterImpl liveTvPresenterImpl) {
        // The 1 passed to Lambda is the function's arity.
        super(1);
        this.owner = liveTvPresenterImpl;
    }
}
