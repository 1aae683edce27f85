// Stand-in for the vendor's streaming-analytics SDK class of this name (no registry serves it); written from its callers in the tree.
package com.altavex.qubit;

import unnamed.DeviceInfo;
import unnamed.EngineMessage;
import unnamed.PresentationMapper;

public class MMQFQubitEngine implements PresentationMapper.SampleMarker {
    public static MMQFQubitEngine instance = new MMQFQubitEngine();
    public static final String SDK_VERSION = "1.0";
    public boolean deliveryEnabled;
    public Long deliveryId = 0L;
    public DeviceInfo deviceInfo;
    public EngineMessage lastResult;

    public String getSdkVersion() {
        return SDK_VERSION;
    }

    /** Takes the result of a presentation mapping: delivery is on only after a successful one. */
    public void h(EngineMessage result) {
        lastResult = result;
        deliveryEnabled = result.type == 1;
    }
}
