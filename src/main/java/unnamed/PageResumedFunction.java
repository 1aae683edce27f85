package unnamed;

public final class PageResumedFunction extends lc2 implements ob2<Object, l82> {
    public final LiveTvPresenterImpl owner;

    @Override
    public Object invoke(Object obj) {
        this.owner.onPageResumed();
        return l82.a;
    }

    public PageResumedFunction(LiveTvPresenterImpl liveTvPresenterImpl) {
        super(1);
        this.owner = liveTvPresenterImpl;
    }
}
