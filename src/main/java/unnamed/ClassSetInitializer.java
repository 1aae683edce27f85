/*
 * Zero-argument function that, when invoked, combines the b() and d() results of the scope's outer
 * object through z92.c, declared to yield a set of zv2.
 */
package unnamed;

import java.util.Set;

public final class ClassSetInitializer extends lc2 implements db2<Set<? extends zv2>> {
    public final _i this$0;

    public ClassSetInitializer(_i scope) {
        super(0);
        this.this$0 = scope;
    }

    @Override
    public Object invoke() {
        return z92.c(this.this$0.this$0.b(), this.this$0.this$0.d());
    }
}
