// Stand-in for a class of the vendor's streaming-analytics SDK (no registry serves it); written from its callers in the tree.
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.altavex.qubit.ep.SDKExperienceProbe;
import com.altavex.smartstreaming.MMPlayerState;
import com.google.android.exoplayer2.Player;

import java.lang.ref.WeakReference;
import java.util.Timer;

/** Ties the player to the experience probe: player states and custom metadata go to the probe. */
public class StreamingManager {
    private static final StreamingManager INSTANCE = new StreamingManager();
    public static boolean verbose;
    public WeakReference<InitStatusListener> observerRef;
    public WeakReference<Player> playerRef;
    public WeakReference<Context> contextRef;
    public Player.EventListener playerListener;
    public Timer timer;
    public Handler handler;
    public int sessionCounter;
    public boolean sessionStarted, stateReported;

    public static StreamingManager getInstance() {
        return INSTANCE;
    }

    /** playbackState is an ExoPlayer Player.STATE_* value; buffering changes nothing. */
    public void reportPlayerState(boolean playWhenReady, int playbackState) {
        MMPlayerState state;
        if (playbackState == Player.STATE_READY) state = playWhenReady ? MMPlayerState.PLAYING : MMPlayerState.PAUSED;
        else if (playbackState == Player.STATE_ENDED || playbackState == Player.STATE_IDLE) state = MMPlayerState.STOPPED;
        else return;
        stateReported = true;
        if (state == MMPlayerState.PLAYING) sessionStarted = true;
        SDKExperienceProbe.InstanceHolder.instance.onPlayerStateChanged(state);
    }

    public void reportMetadata(String key, String value) {
        if (key != null && value != null) SDKExperienceProbe.InstanceHolder.instance.putCustomTag(key, value);
    }
}
