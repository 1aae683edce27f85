/*
 * Abstract iterator base that makes removal always throw. next casts this to hk1 and returns a(),
 * so a subclass that is not also an hk1 fails with ClassCastException.
 */
package unnamed;

import j$.util.Iterator$_CC;
import j$.util.function.Consumer;

public abstract class BaseIterator implements nk1 {
    @Override
    public Object next() {
        return ((hk1) this).a();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void forEachRemaining(Consumer consumer) {
        Iterator$_CC.$default$forEachRemaining(this, consumer);
    }
}
