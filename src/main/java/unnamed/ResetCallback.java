package unnamed;

import kotlin.jvm.functions.Function1;

public final class ResetCallback extends Lambda implements Function1<Object, Unit> {
    public final MyRecordingsPresenter target;

    public ResetCallback(MyRecordingsPresenter myRecordingsPresenter) {
        super(1);
        this.target = myRecordingsPresenter;
    }

    @Override
    public final Object invoke(Object obj) {
        this.target.loadData();
        return Unit.a;
    }
}
