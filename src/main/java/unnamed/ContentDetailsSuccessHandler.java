package unnamed;

public final class ContentDetailsSuccessHandler implements f52 {
    public final ob2 function;

    public ContentDetailsSuccessHandler(ob2 function) {
        this.function = function;
    }

    @Override
    public final void b(Object obj) {
        jc2.d(this.function.invoke(obj), "invoke(...)");
    }
}
