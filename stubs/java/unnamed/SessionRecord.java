// Stand-in for a class of the vendor's streaming-analytics SDK (no registry serves it); written from its callers in the tree.
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class SessionRecord {
    public CopyOnWriteArrayList<QoeEvent> events, adEvents;
    public PlaybackTiming timing;
    public PlaybackMetrics metrics;
    public QualityMetrics quality;
    public EngineInfo engine;
    public DeliveryInfo delivery;
    public AdInfo ad;
    public Double bufferTime;
    public Map<String, String> customTags = new HashMap<>();
}
