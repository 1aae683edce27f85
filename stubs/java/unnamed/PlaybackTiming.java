// Stand-in for a class of the vendor's streaming-analytics SDK (no registry serves it); written from its callers in the tree.
package unnamed;

public class PlaybackTiming {
    public String wifiDataRate, signalStrength, wifiSsid, screenResolution, platform, brand, osVersion, model,
            networkType, operator, cdn;
    public Double networkLatency, networkSpeed;
    public ClientInfo clientInfo;
}
