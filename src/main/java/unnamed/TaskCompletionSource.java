/*
 * Completes the wrapped task at most once, with either a result or an exception. Each setter
 * updates the completion state under the task's lock, then flushes the task's listeners after
 * releasing it. setResult and setException reject a second completion through a state check, while
 * trySetException reports it by returning false.
 */
package unnamed;

import java.util.Objects;

public class TaskCompletionSource<TResult> {
    public final TaskImpl<TResult> task = new TaskImpl<>();

    public void setException(Exception exception) {
        TaskImpl<TResult> task1 = this.task;
        Objects.requireNonNull(task1);
        Preconditions.checkNotNull(exception, "Exception must not be null");

        synchronized (task1.lock) {
            Preconditions.checkState(!task1.complete, "Task is already complete");
            task1.complete = true;
            task1.exception = exception;
        }
        // Listeners are flushed outside the synchronized block, so listener code does not run
        // while the lock is held.
        task1.listeners.flush(task1);
    }



    /**
     * Unlike the exception setters, this one does not null-check its argument, so a null result is
     * stored as it is.
     */
    public void setResult(TResult tresult) {
        TaskImpl<TResult> task1 = this.task;

        synchronized (task1.lock) {
            Preconditions.checkState(!task1.complete, "Task is already complete");
            task1.complete = true;
            task1.result = tresult;
        }
        task1.listeners.flush(task1);
    }

    public boolean trySetException(Exception exception) {
        TaskImpl<TResult> task1 = this.task;
        Objects.requireNonNull(task1);
        Preconditions.checkNotNull(exception, "Exception must not be null");

        synchronized (task1.lock) {
            if (task1.complete) {
                return false;
            } else {
                task1.complete = true;
                task1.exception = exception;
            }
        }
        task1.listeners.flush(task1);
        return true;
    }
}
