/*
 * Runnable that, when run, asks the target of its stored handle to flush its stored key.
 */
package unnamed;

public final class FlushTask implements Runnable {
    public final FlushTarget.Handle handle;
    public final String key;

    public FlushTask(FlushTarget.Handle handle, String key) {
        this.handle = handle;
        this.key = key;
    }

    @Override
    public final void run() {
        FlushTarget.Handle handle = this.handle;
        String key = this.key;
        // The target is read from the handle when the task runs, not when it is built.
        FlushTarget target = handle.target;
        int i = Constants.VALUE;
        target.flush(key);
    }
}
