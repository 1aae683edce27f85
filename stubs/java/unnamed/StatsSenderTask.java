// Stand-in for a class of the vendor's streaming-analytics SDK (no registry serves it); written from its callers in the tree.
package unnamed;

import java.util.TimerTask;

import com.altavex.qubit.ep.SDKExperienceProbe;

/** Periodic task of the stats timer: flushes the probe's periodic report towards producerUrl. */
public class StatsSenderTask extends TimerTask {
    public final String producerUrl;

    public StatsSenderTask(String producerUrl) {
        this.producerUrl = producerUrl;
    }

    @Override
    public void run() {
        if (producerUrl != null && !producerUrl.isEmpty()) SDKExperienceProbe.InstanceHolder.instance.flushStats();
    }
}
