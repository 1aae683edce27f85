// Stand-in for a class of the vendor's streaming-analytics SDK (no registry serves it); written from its callers in the tree.
package unnamed;

public class QoeEvent {
    public long timestamp;
    public Double playbackTime, bufferWait, bandwidthInUse, totalBufferTime, value;
    public Integer frameLoss, upShiftCount, downShiftCount;
    public Long pauseDuration;
}
