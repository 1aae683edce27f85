// Stand-in for a class of the vendor's streaming-analytics SDK (no registry serves it); written from its callers in the tree.
package unnamed;

import com.altavex.qubit.MMQFQubitEngine;

public class Engine {
    private static final Engine INSTANCE = new Engine();
    public static boolean debugLogging;
    public static boolean manifestFetchDisabled;
    public boolean initialized;
    public int sessionCount;
    public StreamingManager sessionListener;

    public static Engine getInstance() {
        return INSTANCE;
    }

    public static String version() {
        return MMQFQubitEngine.instance.getSdkVersion();
    }

    public static void initialize(boolean disableManifestFetch) {
        manifestFetchDisabled = disableManifestFetch;
    }
}
