// Stand-in for a class of the vendor's streaming-analytics SDK (no registry serves it); written from its callers in the tree.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class PresentationTrack {
    public int trackId, width = -1, height = -1;
    public long timescale = 1;
    public final List<SegmentInfo> segments = new ArrayList<>();

    public SegmentInfo getSegment(int i) {
        return i >= 0 && i < segments.size() ? segments.get(i) : null;
    }

    public int getSegmentCount() {
        return segments.size();
    }
}
