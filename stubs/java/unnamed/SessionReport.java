// Stand-in for a class of the vendor's streaming-analytics SDK (no registry serves it); written from its callers in the tree.
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public class SessionReport {
    public CopyOnWriteArrayList<SessionRecord> records;
    public long timestamp;
    public String version;
    public Double playbackTime;
    public int elapsed;
    public Integer interval;
}
