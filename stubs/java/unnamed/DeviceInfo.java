// Stand-in for a class of the vendor's streaming-analytics SDK (no registry serves it); written from its callers in the tree.
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A parsed presentation: its tracks, and whether it is live. */
public class DeviceInfo {
    public final List<PresentationTrack> tracks = new ArrayList<>();
    public Boolean isLive = Boolean.FALSE;

    public PresentationTrack getTrack(int i) {
        return i >= 0 && i < tracks.size() ? tracks.get(i) : null;
    }

    public int getTrackCount() {
        return tracks.size();
    }
}
