/*
 * Holds one shared executor that runs tasks on the Android main thread. Each task is posted to a
 * Handler bound to the main Looper, so it runs later and in posting order, never inline on the
 * caller's thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainExecutors {
    private MainExecutors() {
    }

    /**
     * An Executor that posts the runnable to the main thread.
     */
    public static final Executor MAIN_THREAD = new MainThreadExecutor();

    static {
        new ExecutorsBootstrap();
    }

    public static final class MainThreadExecutor implements Executor {
        public final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            this.handler.post(command);
        }
    }
}
