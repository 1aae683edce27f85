/*
 * Holds a key, target, listener and options so that a later run call passes the key's a and b
 * fields, with them, to the target's m method.
 */
package unnamed;

public final class DeferredCallback implements Runnable {
    public final io0.a key;
    public final io0 target;
    public final ao0 listener;
    public final do0 options;

    @Override // java.lang.Runnable
    public final void run() {
        this.target.m(this.key.a, this.key.b, this.listener, this.options);
    }

    public DeferredCallback(io0.a key, io0 target, ao0 listener, do0 options) {
        this.key = key;
        this.target = target;
        this.listener = listener;
        this.options = options;
    }
}
