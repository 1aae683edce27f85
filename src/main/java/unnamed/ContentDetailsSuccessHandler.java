/*
 * RxJava consumer that hands each item to the wrapped Kotlin function and drops the result. It
 * throws NullPointerException if the function returns null.
 */
package unnamed;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ContentDetailsSuccessHandler implements Consumer<Object> {
    public final Function1<Object, Object> function;

    public ContentDetailsSuccessHandler(Function1<Object, Object> function) {
        this.function = function;
    }

    @Override
    public final void accept(Object obj) {
        Intrinsics.checkNotNullExpressionValue(this.function.invoke(obj), "invoke(...)");
    }
}
