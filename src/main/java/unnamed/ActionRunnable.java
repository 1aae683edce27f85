/*
 * Runs a deferred action by casting the held br0.b to zq0 and calling its o method.
 */
package unnamed;

public final class ActionRunnable implements Runnable {
    public final br0.b playButtonActions;

    public ActionRunnable(br0.b playButtonActions) {
        this.playButtonActions = playButtonActions;
    }

    @Override
    public final void run() {
        ((zq0) playButtonActions).o();
    }
}
