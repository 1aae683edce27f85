// Stand-in for a class of the vendor's streaming-analytics SDK (no registry serves it); written from its callers in the tree.
package unnamed;

import com.altavex.smartstreaming.MMSmartStreamingInitializationStatus;

public interface InitStatusListener {
    void logInitStatus(Integer initCommandId, MMSmartStreamingInitializationStatus statusCode, String errorMessage);
}
