/*
 * Relays Cast session lifecycle events to one CastMediaController, keeping its isLoaded flag and
 * its registered device listeners in step. A started session is stored on the controller, the
 * controller is registered as the session's cast listener, and the pending mediaInfo is loaded.
 * Start failures notify the listeners and show a localized toast. Ended sessions and failed
 * resumes notify the listeners of a disconnect, while suspension and ending only clear isLoaded,
 * and the remaining callbacks only log.
 */
package unnamed;

import android.widget.Toast;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.common.internal.Preconditions;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

import java.util.Arrays;

public final class CastSessionListener implements SessionManagerListener<CastSession> {

    /**
     * Shared controller whose isLoaded, castSession, mediaInfo and listeners fields these
     * callbacks read and write.
     */
    public final CastMediaController castContext;

    public CastSessionListener(CastMediaController castContext) {
        this.castContext = castContext;
    }

    @Override
    public void onSessionSuspended(CastSession session, int reason) {
        // Kotlin parameter checks throw at once if a null session is passed.
        Intrinsics.checkNotNullParameter((CastSession) session, "session");

        Timber.d("onSessionSuspended", new Object[0]);
        // Only clears the flag; listeners are not notified on suspension.
        castContext.isLoaded = false;
    }

    @Override
    public void onSessionResuming(CastSession session, String sessionId) {
        Intrinsics.checkNotNullParameter((CastSession) session, "session");
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");

        Timber.d("onSessionResuming", new Object[0]);
    }

    @Override
    public void onSessionEnded(CastSession session, int error) {
        Intrinsics.checkNotNullParameter((CastSession) session, "session");

        Timber.d("onSessionEnded", new Object[0]);
        notifyListenersDisconnected();
    }

    @Override
    public void onSessionStarted(CastSession sessionIf, String sessionId) {
        CastSession session = (CastSession) sessionIf;
        Intrinsics.checkNotNullParameter(session, "session");
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");

        Timber.d("onSessionStarted", new Object[0]);
        CastMediaController controller = castContext;
        // The flag turns true as soon as the session starts, before any media is loaded.
        controller.isLoaded = true;

        Intrinsics.checkNotNullParameter(session, "castSession");
        controller.castSession = session;
        // Preconditions.checkMainThread throws unless this runs on the main thread, so the
        // listener registration below only happens there.
        Preconditions.checkMainThread("Must be called from the main thread.");
        session.addCastListener(controller);

        // Media chosen before casting is loaded right away; without it the session is cleared and
        // an IllegalStateException propagates out of this callback.
        MediaInfo localMediaInfo = castContext.mediaInfo;
        if (localMediaInfo != null) {
            castContext.loadMedia(localMediaInfo);
            return;
        }
        castContext.clearSession();
        throw new IllegalStateException("MediaInfo can not be null");
    }

    @Override
    public void onSessionStartFailed(CastSession sessionIf, int errorCode) {
        CastSession session = (CastSession) sessionIf;
        Intrinsics.checkNotNullParameter(session, "session");

        Timber.d("onSessionStartFailed error " + errorCode, new Object[0]);
        castContext.isLoaded = false;
        // Each registered listener learns of the failure before the toast is shown.
        for (CastDeviceListener castDeviceListener : castContext.listeners) {
            castDeviceListener.onConnectionFailed();
        }

        // The localized template takes the current title as its single argument; the copied array
        // only supplies String.format's varargs.
        String translation = String.format(castContext.getTranslationManager().localize("cast_could_not_connect"),
                Arrays.copyOf(new Object[]{castContext.getCurrentTitle()}, 1));
        Intrinsics.checkNotNullExpressionValue(translation, "java.lang.String.format(format, *args)");
        Toast.makeText(castContext.getContext(), translation, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSessionResumed(CastSession session, boolean wasSuspended) {
        Intrinsics.checkNotNullParameter((CastSession) session, "session");

        Timber.d("onSessionResumed", new Object[0]);
    }

    @Override
    public void onSessionResumeFailed(CastSession session, int error) {
        Intrinsics.checkNotNullParameter((CastSession) session, "session");

        Timber.d("onSessionResumeFailed", new Object[0]);
        notifyListenersDisconnected();
    }

    @Override
    public void onSessionStarting(CastSession session) {
        Intrinsics.checkNotNullParameter((CastSession) session, "session");

        Timber.d("onSessionStarting", new Object[0]);
    }

    @Override
    public void onSessionEnding(CastSession session) {
        Intrinsics.checkNotNullParameter((CastSession) session, "session");

        Timber.d("onSessionEnding", new Object[0]);
        castContext.isLoaded = false;
    }

    public final void notifyListenersDisconnected() {
        // Clears the loaded flag first, so listeners reacting to onDisconnected already see the
        // controller as unloaded.
        castContext.isLoaded = false;

        for (CastDeviceListener castDeviceListener : castContext.listeners) {
            castDeviceListener.onDisconnected();
        }
    }
}
