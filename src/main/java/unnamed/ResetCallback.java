/*
 * Kotlin one-argument lambda that ignores its argument, reloads the recordings on the presenter
 * and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResetCallback extends Lambda<Unit> implements Function1<Object, Unit> {
    public final MyRecordingsPresenter target;

    public ResetCallback(MyRecordingsPresenter myRecordingsPresenter) {
        // The 1 passed up is the lambda's arity, matching Function1.
        super(1);
        this.target = myRecordingsPresenter;
    }

    @Override
    public final Unit invoke(Object obj) {
        this.target.loadRecordings();
        return Unit.INSTANCE;
    }
}
