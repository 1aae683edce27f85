/*
 * Task that, when u() runs, passes itself to the ie0.a callback given at construction.
 */
package unnamed;

public final class CallbackTask extends ds0 {
    public final ie0.a<ds0> callback;

    public CallbackTask(ie0.a<ds0> callback) {
        this.callback = callback;
    }

    @Override
    public final void u() {
        this.callback.a(this);
    }
}
