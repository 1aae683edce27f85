package unnamed;

import android.widget.Toast;

import com.google.android.gms.cast.MediaInfo;

import java.util.Arrays;

/**
 * Keeps the controller's isLoaded flag in step with cast session events and tells its device
 * listeners about disconnects and failed connections.
 */
public final class CastSessionListener implements SessionManagerListener {

    public final CastMediaController castContext;

    public CastSessionListener(CastMediaController castContext) {
        this.castContext = castContext;
    }

    @Override
    public void onSessionSuspended(Session session, int reason) {
        Intrinsics.checkNotNullParameter((CastSession) session, "session");

        // Suspension only clears isLoaded. Listeners hear nothing until the session ends or fails
        // to resume.
        DebugLog.tree.log("onSessionSuspended", new Object[0]);
        castContext.isLoaded = false;
    }

    @Override
    public void onSessionResuming(Session session, String sessionId) {
        Intrinsics.checkNotNullParameter((CastSession) session, "session");
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");

        DebugLog.tree.log("onSessionResuming", new Object[0]);
    }

    @Override
    public void onSessionEnded(Session session, int error) {
        Intrinsics.checkNotNullParameter((CastSession) session, "session");

        DebugLog.tree.log("onSessionEnded", new Object[0]);
        notifyListenersDisconnected();
    }

    @Override
    public void onSessionStarted(Session sessionIf, String sessionId) {
        CastSession session = (CastSession) sessionIf;
        Intrinsics.checkNotNullParameter(session, "session");
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");

        DebugLog.tree.log("onSessionStarted", new Object[0]);
        CastMediaController controller = castContext;
        controller.isLoaded = true;

        // The session is stored and the controller registers on it before any media is loaded.
        Intrinsics.checkNotNullParameter(session, "castSession");
        controller.castSession = session;
        // Throws unless on the main thread, so the session's listener list is only changed there.
        Preconditions.checkMainThread("Must be called from the main thread.");
        session.castListeners.add(controller);

        // Media must be set before the session starts. Without it the session is cleared and the
        // method then throws, so the start fails for the caller.
        MediaInfo localMediaInfo = castContext.mediaInfo;
        if (localMediaInfo != null) {
            castContext.loadMedia(localMediaInfo);
            return;
        }
        castContext.clearSession();
        throw new IllegalStateException("MediaInfo can not be null");
    }

    @Override
    public void onSessionStartFailed(Session sessionIf, int errorCode) {
        CastSession session = (CastSession) sessionIf;
        Intrinsics.checkNotNullParameter(session, "session");

        DebugLog.tree.log("onSessionStartFailed error " + errorCode, new Object[0]);
        castContext.isLoaded = false;
        for (CastDeviceListener castDeviceListener : castContext.listeners) {
            castDeviceListener.onConnectionFailed();
        }

        // The translated text may hold at most one placeholder, filled with currentTitle. More
        // placeholders throw a MissingFormatArgumentException.
        String translation = String.format(castContext.translationManager.getTranslation("cast_could_not_connect"),
                Arrays.copyOf(new Object[]{castContext.currentTitle}, 1));
        Intrinsics.checkNotNullExpressionValue(translation, "java.lang.String.format(format, *args)");
        Toast.makeText(castContext.context, translation, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSessionResumed(Session session, boolean wasSuspended) {
        Intrinsics.checkNotNullParameter((CastSession) session, "session");

        DebugLog.tree.log("onSessionResumed", new Object[0]);
    }

    @Override
    public void onSessionResumeFailed(Session session, int error) {
        Intrinsics.checkNotNullParameter((CastSession) session, "session");

        DebugLog.tree.log("onSessionResumeFailed", new Object[0]);
        notifyListenersDisconnected();
    }

    @Override
    public void onSessionStarting(Session session) {
        Intrinsics.checkNotNullParameter((CastSession) session, "session");

        DebugLog.tree.log("onSessionStarting", new Object[0]);
    }

    @Override
    public void onSessionEnding(Session session) {
        Intrinsics.checkNotNullParameter((CastSession) session, "session");

        DebugLog.tree.log("onSessionEnding", new Object[0]);
        // Ending clears isLoaded right away. Listeners are notified later, in onSessionEnded.
        castContext.isLoaded = false;
    }

    /**
     * Shared by a normal session end and a failed resume.
     */
    public final void notifyListenersDisconnected() {
        castContext.isLoaded = false;

        for (CastDeviceListener castDeviceListener : castContext.listeners) {
            castDeviceListener.onDisconnected();
        }
    }
}
