/*
 * Defers one event delivery: it captures a dispatcher, a listener and an event's info and data,
 * and when run passes the dispatcher's primary and secondary values with them to the listener's
 * onEvent.
 */
package unnamed;

public final class DispatchRunnable implements Runnable {
    public final SourceListener.Dispatcher params;
    public final SourceListener target;
    public final EventInfo first;
    public final EventData second;

    public DispatchRunnable(final SourceListener.Dispatcher eventDispatcher, final SourceListener listener, final EventInfo info, final EventData data) {
        this.params = eventDispatcher;
        this.target = listener;
        this.first = info;
        this.second = data;
    }

    @Override
    public final void run() {
        this.target.onEvent(this.params.primary, this.params.secondary, this.first, this.second);
    }
}
