// Stand-in for a class of the vendor's streaming-analytics SDK (no registry serves it); written from its callers in the tree.
package unnamed;

public class QualityMetrics {
    public Double bitrate, frameRate, position;
    public String cdnName, playerVersion, streamingFormat;
    public Integer levelCount;
}
