// Stand-in for a class of the vendor's streaming-analytics SDK (no registry serves it); written from its callers in the tree.
package unnamed;

import com.altavex.smartstreaming.MMConnectionInfo;

public interface ExperienceListener {
    void onConnectionChanged(MMConnectionInfo connectionInfo);
}
