// Stand-in for a class of the vendor's streaming-analytics SDK (no registry serves it); written from its callers in the tree.
package unnamed;

import com.altavex.smartstreaming.MMSmartStreamingInitializationStatus;

/** Opens an analytics session in the background and tells the listener how it went, unless cancelled. */
public class SessionInitTask {
    public interface Listener {
        void onSessionInit(String sessionId, MMSmartStreamingInitializationStatus status);
    }

    public final String assetId, appId, platform, sessionId, assetName;
    public Listener listener;
    public String brand, model, osVersion, operator, screenResolution;
    private volatile boolean cancelled;

    public SessionInitTask(String assetId, String appId, String platform, String sessionId, String assetName) {
        this.assetId = assetId;
        this.appId = appId;
        this.platform = platform;
        this.sessionId = sessionId;
        this.assetName = assetName;
    }

    public boolean cancel(boolean mayInterrupt) {
        boolean was = cancelled;
        cancelled = true;
        return !was;
    }

    public void execute() {
        new Thread(() -> {
            MMSmartStreamingInitializationStatus status = assetId != null && appId != null && !appId.isEmpty()
                    ? MMSmartStreamingInitializationStatus.Success : MMSmartStreamingInitializationStatus.Failure;
            if (!cancelled && listener != null) listener.onSessionInit(sessionId, status);
        }).start();
    }
}
