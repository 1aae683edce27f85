// Stand-in for a class of the vendor's streaming-analytics SDK (no registry serves it); written from its callers in the tree.
package unnamed;

public class SessionConfig {
    public String mode;
    public Double scale;
    public Integer width, height;

    public void reset() {
        mode = null;
        scale = null;
        width = null;
        height = null;
    }
}
