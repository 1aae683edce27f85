// Stand-in for a class of the vendor's streaming-analytics SDK (no registry serves it); written from its callers in the tree.
package unnamed;

import com.google.gson.Gson;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

/** Sends queued reports as JSON to the producer URL on its own thread; the queues are guarded by the "Postman" lock. */
public class Postman implements Runnable {
    public enum PostmanState { PostmanState_Stopped, PostmanState_Prepared, PostmanState_Started, PostmanState_Flushed }

    public static class QueuedReport {
        public final SessionReport report;
        public boolean requeue;

        public QueuedReport(SessionReport report) {
            this.report = report;
        }
    }

    private static final Postman INSTANCE = new Postman();
    public volatile PostmanState state = PostmanState.PostmanState_Stopped;
    public final Semaphore signal = new Semaphore(0);
    public final List<QueuedReport> reportQueue = new ArrayList<>(), retryQueue = new ArrayList<>(), retainedReports = new ArrayList<>();
    public URL producerUrl, currentUrl;
    public String mediaUrl, streamFormat = "Unknown", playerVersion = "Unknown", cdnName = "Unknown";
    public Integer interval, levelCount = -1;
    public Long durationMs, customerId;
    public Boolean live, staticContent;
    public Double frameRate = 0.0, bitrate = 0.0;

    public static Postman getInstance() {
        return INSTANCE;
    }

    public void enqueue(SessionReport report) {
        synchronized ("Postman") {
            prepareReport(report);
            reportQueue.add(new QueuedReport(report));
        }
    }

    public void setCustomer(Long customerId, Boolean staticContent) {
        this.customerId = customerId;
        this.staticContent = staticContent;
    }

    public void setStreamInfo(String format, Integer levels, String version, String cdn, Double fps, Double bitrate) {
        streamFormat = format;
        levelCount = levels;
        playerVersion = version;
        cdnName = cdn;
        frameRate = fps;
        this.bitrate = bitrate;
    }

    /** An event report carries an ad block naming the event; periodic reports do not. */
    public boolean isEventReport(SessionReport report) {
        SessionRecord rec = report.records.get(0);
        return rec.ad != null && rec.ad.eventName != null;
    }

    /** Fills the record's stream fields that are still unset from the current stream. */
    public void prepareReport(SessionReport report) {
        SessionRecord rec = report.records.get(0);
        if (rec.metrics != null && rec.metrics.contentUrl == null) rec.metrics.contentUrl = mediaUrl;
        if (rec.quality != null && rec.quality.streamingFormat == null) rec.quality.streamingFormat = streamFormat;
    }

    @Override
    public void run() {
        while (true) {
            try {
                signal.acquire();
                while (state == PostmanState.PostmanState_Prepared || state == PostmanState.PostmanState_Started) {
                    QueuedReport next = null;
                    synchronized ("Postman") {
                        if (state == PostmanState.PostmanState_Started) {
                            reportQueue.addAll(retainedReports);
                            retainedReports.clear();
                        }
                        if (!reportQueue.isEmpty()) next = reportQueue.remove(0);
                    }
                    if (next == null) {
                        Thread.sleep(500);
                    } else if (!post(next.report)) {
                        next.requeue = true;
                        synchronized ("Postman") {
                            retryQueue.add(next);
                        }
                    }
                }
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private boolean post(SessionReport report) {
        URL url = currentUrl != null ? currentUrl : producerUrl;
        if (url == null) return false;
        try {
            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(new Gson().toJson(report).getBytes(StandardCharsets.UTF_8));
            }
            int code = c.getResponseCode();
            c.disconnect();
            return code < 300;
        } catch (Exception e) {
            return false;
        }
    }
}
