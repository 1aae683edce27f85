// Stand-in for a class of the vendor's streaming-analytics SDK (no registry serves it); written from its callers in the tree.
package unnamed;

public class StatsFlushThread extends Thread {
    public SessionReport report;

    @Override
    public void run() {
        if (report != null) Postman.getInstance().enqueue(report);
    }
}
