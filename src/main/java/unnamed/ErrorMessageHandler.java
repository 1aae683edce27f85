/*
 * Turns failures into localized user messages and shows them as toasts, and wraps Timber logging
 * and stack trace printing. The message depends on the exception type and on current network
 * state.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import java.net.UnknownHostException;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

import tv.fenlebex.api.data.exceptions.RecordingQuotaExceededException;

public final class ErrorMessageHandler {
    public final Context context;
    public final NetworkStateMonitor connectivityManager;
    public final Localizer translationManager;

    public ErrorMessageHandler(Context context, Localizer localizer, NetworkStateMonitor networkStateMonitor) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(localizer, "translationManager");
        Intrinsics.checkNotNullParameter(networkStateMonitor, "connectivityManager");
        this.context = context;
        this.translationManager = localizer;
        this.connectivityManager = networkStateMonitor;
    }

    /**
     * A recording quota error maps to the storage message first. An UnknownHostException maps to
     * the no-network message only while the monitor reports no connection; otherwise it falls to
     * the generic key. The chosen key is then passed through the localizer.
     */
    public final String getErrorMessage(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "throwable");
        Intrinsics.checkNotNullParameter(th, "throwable");
        String str = "error_generic";
        if (th instanceof RecordingQuotaExceededException) {
            str = "my_recordings_error_not_enough_storage";
        } else if ((th instanceof UnknownHostException) && !this.connectivityManager.hasNetworkConnection()) {
            str = "error_no_network_message";
        }
        return this.translationManager.localize(str);
    }

    public final void showToast(String str) {
        Intrinsics.checkNotNullParameter(str, "message");
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.context, str, 0).show();
    }

    public final void showError(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "throwable");
        showToast(getErrorMessage(th));
    }

    public final void debug(String message) {
        Timber.d(message);
    }

    public final void printStackTrace(Throwable th) {
        th.printStackTrace();
    }

    public final void logError(Throwable th) {
        Timber.e(th);
    }
}
