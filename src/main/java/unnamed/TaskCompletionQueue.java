/*
 * Queue of one-shot wp1 listeners: addListener enqueues under a lock, and dispatchResult drains
 * the queue. It hands the task to each listener outside the lock, so listeners run without holding
 * it and those added meanwhile are drained in the same loop.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Queue;

public final class TaskCompletionQueue<TResult> {
    public Queue<wp1<TResult>> listeners;
    public final Object lock = new Object();
    public boolean dispatching;

    public final void dispatchResult(np1<TResult> task) {
        wp1<TResult> poll;
        synchronized (this.lock) {
            // While one call is draining, another returns at once and its task is not delivered;
            // the running loop keeps passing its own task to any listeners added meanwhile.
            if (this.listeners == null || this.dispatching) {
                return;
            }
            this.dispatching = true;
        }
        while (true) {
            synchronized (this.lock) {
                poll = this.listeners.poll();
                if (poll == null) {
                    this.dispatching = false;
                    return;
                }
            }
            poll.a(task);
        }
    }

    public final void addListener(wp1<TResult> listener) {
        synchronized (this.lock) {
            if (this.listeners == null) {
                this.listeners = new ArrayDeque<>();
            }
            this.listeners.add(listener);
        }
    }
}
