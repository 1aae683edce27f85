// Stand-in for a class of the vendor's streaming-analytics SDK (no registry serves it); written from its callers in the tree.
package unnamed;

public class EngineMessage {
    public int type;

    public EngineMessage(int type) {
        this.type = type;
    }
}
