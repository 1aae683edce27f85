package unnamed;

import android.content.Context;
import android.widget.Toast;

import java.net.UnknownHostException;

import tv.fenlebex.api.data.exceptions.RecordingQuotaExceededException;

public final class ErrorMessageHandler {
    public final Context context;
    public final NetworkStateMonitor connectivityManager;
    public final Localizer translationManager;

    public ErrorMessageHandler(Context context, Localizer localizer, NetworkStateMonitor networkStateMonitor) {
        jc2.e(context, "context");
        jc2.e(localizer, "translationManager");
        jc2.e(networkStateMonitor, "connectivityManager");
        this.context = context;
        this.translationManager = localizer;
        this.connectivityManager = networkStateMonitor;
    }

    public final String getErrorMessage(Throwable th) {
        jc2.e(th, "throwable");
        jc2.e(th, "throwable");
        String str = "error_generic";
        if (th instanceof RecordingQuotaExceededException) {
            str = "my_recordings_error_not_enough_storage";
        } else if ((th instanceof UnknownHostException) && !this.connectivityManager.hasNetworkConnection()) {
            str = "error_no_network_message";
        }
        return this.translationManager.localize(str);
    }

    public final void showToast(String str) {
        jc2.e(str, "message");
        Toast.makeText(this.context, str, 0).show();
    }

    public final void showError(Throwable th) {
        jc2.e(th, "throwable");
        showToast(getErrorMessage(th));
    }
}
