/*
 * Builds the cast media info, then switches to the main dispatcher to record the chosen device
 * name and ask the cast session manager to start a session for the route at the given index. The
 * route id and device name travel as Intent extras. These are copied into a fresh Intent for
 * startSession, with a flag that marks the connecting toast as already shown.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import android.widget.Toast
import com.google.android.gms.cast.framework.SessionManager as SessionManagerBinder
import com.peotv.peotvgo.R
import kotlinx.coroutines.withContext
import tv.fenlebex.base.model.UICastMediaData

/**
 * Builds the media info and starts a cast session on the chosen route.
 */
suspend fun CastMediaController.prepareMediaInfoAndStartSession(
    mediaData: UICastMediaData, index: Int, deviceName: String
) {
    buildMediaInfo(mediaData)

    withContext(coroutineContextProvider.getMainDispatcher()) {
        currentTitle = deviceName
        // When mediaRouter or the session manager is null, only currentTitle is set.
        mediaRouter?.let { currentMediaRouter ->
            val intent = Intent()
            intent.putExtra("CAST_INTENT_TO_CAST_ROUTE_ID_KEY", currentMediaRouter.routes[index].id)
            intent.putExtra("CAST_INTENT_TO_CAST_DEVICE_NAME_KEY", deviceName)

            val sessionManager = castContext?.sessionManager
            if (sessionManager != null) {
                try {
                    Log.i(
                        CastSessionManager.logger.tag,
                        CastSessionManager.logger.format("Start session for %s", context.packageName)
                    )
                    val extras = intent.extras
                    // Both extras were just put on the intent, so this check fails only when the
                    // route id is null.
                    if (extras != null && extras.getString("CAST_INTENT_TO_CAST_ROUTE_ID_KEY") != null) {

                        // Get the user chosen device name
                        val displayName = extras.getString("CAST_INTENT_TO_CAST_DEVICE_NAME_KEY")

                        // This fresh intent never carries the no-toast flag, and getBoolean gives
                        // false for a missing key, so the toast is always shown here.
                        if (!extras.getBoolean("CAST_INTENT_TO_CAST_NO_TOAST_KEY")) {
                            // Display the "Connecting to" toast
                            Toast.makeText(
                                context,
                                context.getString(R.string.cast_connecting_to_device, displayName),
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        }
                        // The copy passed to startSession carries the same extras plus the
                        // no-toast flag set to true.
                        sessionManager.startSession(Intent().putExtras(Bundle(extras)).putExtra("CAST_INTENT_TO_CAST_NO_TOAST_KEY", true))
                        intent.removeExtra("CAST_INTENT_TO_CAST_ROUTE_ID_KEY")
                    }
                } catch (e: RemoteException) {
                    // Only RemoteException is caught and logged; other exceptions reach the
                    // caller.
                    CastSessionManager.logger.logError(
                        e,
                        "Unable to call %s on %s.", "startSession",
                        SessionManagerBinder::class.java.simpleName
                    )
                }
            }
        }
    }
}
