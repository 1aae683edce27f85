// Stand-in for a class of the vendor's streaming-analytics SDK (no registry serves it); written from its callers in the tree.
package unnamed;

public class PlaybackMetrics {
    public String contentUrl, sessionKey, sourceType, mode, subscriberIdHash, subscriberType, subscriberTag, playerName,
            assetId, assetName, assetType, domainName;
    public Long customerId;
    public Boolean live = Boolean.FALSE;
}
