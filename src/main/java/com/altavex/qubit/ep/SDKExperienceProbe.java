/*
 * Collects quality-of-experience data for one player session and hands reports to the shared
 * Postman queue, which a separate thread drains. Two SessionReport objects each keep one record at
 * index 0 that mirrors device, session and stream metadata. The primary one gathers metric events
 * for periodic stats, and the secondary one supplies the snapshot that goes into each one-off
 * event report. Player callbacks drive onPlayerStateChanged, which keeps the timing fields and
 * emits START, PAUSE, RESUME, COMPLETE or ENDED through notifyEvent, notifyTimedEvent and
 * sendSessionReport, while a Timer and flushStats push periodic reports. Static fields hold
 * device, subscriber and customer data shared by every instance. reportPlaybackRequest must run
 * before the PLAYING transition for START to be sent, and initialize supplies the interval and
 * producer URL that the stats timer needs.
 */
package com.altavex.qubit.ep;

import android.util.Log;

import com.altavex.qubit.MMQFQubitEngine;
import com.altavex.smartstreaming.MMConnectionInfo;
import com.altavex.smartstreaming.MMPlayerState;

import java.math.BigInteger;
import java.net.URL;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AdInfo;
import unnamed.ClientInfo;
import unnamed.DeliveryInfo;
import unnamed.DeviceInfo;
import unnamed.EngineInfo;
import unnamed.ExperienceListener;
import unnamed.IdGenerator;
import unnamed.PlaybackMetrics;
import unnamed.PlaybackTiming;
import unnamed.Postman;
import unnamed.QoeEvent;
import unnamed.QualityMetrics;
import unnamed.SessionConfig;
import unnamed.SessionInitTask;
import unnamed.SessionRecord;
import unnamed.SessionReport;
import unnamed.StatsFlushThread;
import unnamed.StatsSenderTask;

/**
 * Receives playback callbacks through ExperienceListener; most state is public and mutable, so any
 * caller can change the values that the next report reads.
 */
public class SDKExperienceProbe implements ExperienceListener {
    /**
     * Zero-padded MD5 hex of the subscriber id, set by configure and written into both records by
     * setSessionInfo.
     */
    public static String subscriberIdHash;
    public static String subscriberType;
    public static String subscriberTag;
    /**
     * Optional suffixes that startNewSession appends to the random session key when they are
     * non-null.
     */
    public static String sessionSuffixA;
    public static String sessionSuffixB;
    public static String sessionSuffixC;
    public static String deviceBrand;
    public static String deviceModel;
    public static String platformName;
    public static String osVersion;
    public static String operatorName;
    /**
     * Both screen sizes must be non-null before setDeviceInfo or startSession, because those
     * methods call toString on them.
     */
    public static Integer screenWidth;
    public static Integer screenHeight;
    public static String networkType;
    /**
     * At most one init task is kept: startSession cancels the previous one before it creates the
     * next.
     */
    public static SessionInitTask configTask;
    public static Long customerId;
    public static String domainName = "";
    public static String appId = "";
    /**
     * Static, so a configure call on any instance changes the name used by all of them.
     */
    public static String playerName = "MMTestPlayer";

    public String sessionId;
    /**
     * Server time minus device time in ms when initialize gets a positive server time, otherwise
     * 0; resetSession sets it to -1.
     */
    public long timeOffset;
    /**
     * Wall-clock ms of reportPlaybackRequest, or -1 after reset; the first PLAYING measures start
     * latency from it.
     */
    public long loadStartTime;
    /**
     * Ms from the load request to the first PLAYING, less any pause seen before that point and
     * never negative once adjusted.
     */
    public long startLatency;
    public Boolean userRequestedPlayback;
    /**
     * Base time for elapsedSeconds; it is moved forward by each pause duration on resume so that
     * paused time is not counted.
     */
    public long playbackStartTime;
    public long statsStartTime;
    /**
     * When zero or less, buildPeriodicReport measures the interval from statsStartTime plus
     * statsOffset instead of from this mark.
     */
    public long lastStatsPostedAt;
    public MMPlayerState playerState;
    /**
     * True once START has been emitted for the current session; PAUSED, STOPPED, seek and
     * buffering logic all check it.
     */
    public Boolean startSent;
    public Long resumeTime;
    /**
     * Wall-clock ms when the last pause began, or -1 when playback is not paused.
     */
    public Long pauseStartTime;
    public Long pauseDuration;
    public Long lastEventTime;
    /**
     * Start of the current buffering stall in ms, or -1 when none is open; onBufferingEnd falls
     * back to resumeTime.
     */
    public long bufferStartTime;
    /**
     * Accumulated buffering ms, with -1 meaning nothing has been counted yet; the STOPPED path
     * adds the start latency to it.
     */
    public long totalBufferTime;
    public long lastBufferMark;
    /**
     * Bitrate accumulator and sample count, averaged into bwInUse by buildPeriodicReport;
     * resetSession sets both to -1, clearEvents to 0.
     */
    public Double bitrateSum;
    public int bitrateSamples;
    /**
     * Set from setPosition in seconds, with -1 marking live content; STOPPED compares playback
     * time against it to tell COMPLETE from ENDED.
     */
    public double currentPositionSec;
    public String sessionKey;
    public Double lastAverageMetric;
    public Long lastTimeStamp;
    public String assetId;
    public String assetName;
    public String assetType;
    /**
     * Gates recordMetric and updateElapsed; stopStatsTimer clears it and markInitialized or
     * initialize sets it again.
     */
    public boolean initialized;
    public boolean stateChanged;
    public Integer mBitrateLimit;
    public ClientInfo clientInfo;
    public Double networkLatency;
    public Double networkSpeed;
    /**
     * The TimerTask scheduled on statsTimer; it is replaced whenever stopStatsTimer or
     * resetSession sets it to null.
     */
    public StatsSenderTask statsTaskHolder;
    public String sessionLabel;
    public String statsLabel;
    /**
     * Created at most once per instance by startNewSession and started later by initialize when
     * threadPending is set.
     */
    public Thread postmanThread;
    public String failedSessionId;
    public Timer statsTimer;
    /**
     * Stats period in seconds; resetSession sets it to -1, which keeps startStatsTimer from
     * scheduling anything.
     */
    public Integer statsIntervalSec;
    public String producerUrl;
    /**
     * Customer id and flag stored by setCustomerInfo; they are used when playPositionMs or atStart
     * are null.
     */
    public Long cachedCustomerId = null;
    public Boolean cachedFlag = null;

    // Default characteristics
    public Double defaultBitrate = 0.0;
    /**
     * These defaults come from setCustomerInfo and are what the value getters return whenever the
     * matching live field below is unset.
     */
    public Double defaultFrameRate = 0.0;
    public String defaultCdnName = "Unknown";
    public String defaultPlayerVersion = "Unknown";
    public String defaultStreamingFormat = "Unknown";
    public Integer defaultLevelCount = -1;

    // Characteristics
    public Double bitrate = 0.0;
    /**
     * Live stream characteristics written by updateStreamInfo, which accepts only positive numbers
     * and strings that do not contain "unknown".
     */
    public Double frameRate = 0.0;
    public String cdnName = "Unknown";
    public String playerVersion = "Unknown";
    public String streamingFormat = "Unknown";
    public Integer levelCount = -1;

    /**
     * Set by setPosition; preferred over the cached customer values whenever Postman.setCustomer
     * is called.
     */
    public Long playPositionMs = null;
    public Boolean atStart = null;
    public String contentUrl = null;
    /**
     * Divisor applied to the bitrate sum before averaging, so a sum of 6144000 over 3 samples
     * yields 6000 / 3 = 2000.
     */
    public double kilobitDivisor = 1024.0;
    /**
     * While true, onPlayerStateChanged does nothing; startSession and the automatic restart set it
     * to false.
     */
    public boolean initFailed = false;
    public String mode = "";
    /**
     * Set on every STOPPED transition and cleared by PLAYING or startSession; while set,
     * initialize does not start or flush stats.
     */
    public boolean transitionFlag = false;
    /**
     * Wall-clock ms of the first PLAYING; initialize uses it to back-date the first stats
     * interval.
     */
    public long playStartedAt = 0L;
    public long statsOffset = 0L;
    /**
     * Playback time in seconds when COMPLETE was sent, or -1; updatePlaybackTime compares new
     * times with it.
     */
    public double completedAtSec = -1.0;
    /**
     * Cleared after COMPLETE so a repeated STOPPED returns early; it is set again when playback
     * time moves off completedAtSec.
     */
    public boolean positionTracking = true;
    /**
     * Pause length in ms that buildPeriodicReport subtracts once from its next interval; -1 or 0
     * means nothing is pending.
     */
    public Long pauseDurationOffset = -1L;
    public boolean sessionActive = false;
    /**
     * True between creating postmanThread and starting it in initialize, so the thread is started
     * once.
     */
    public boolean threadPending = false;
    public String logTag = "MMSmartStreamingEP";
    public SessionConfig sessionConfig;
    /**
     * Master tag map; putCustomTag rebuilds each record's tag map from it on every change.
     */
    public Map<String, String> customTags;
    public SessionReport primarySession;
    public double playbackTimeSec;
    public SessionReport secondarySession;

    /**
     * resetSession runs before customTags and the two sessions exist, which is why it null-checks
     * them.
     */
    public SDKExperienceProbe() {
        resetSession();

        sessionConfig = new SessionConfig();
        customTags = new HashMap<String, String>();

        primarySession = new SessionReport();
        primarySession.records = new CopyOnWriteArrayList<SessionRecord>();
        primarySession.timestamp = System.currentTimeMillis();
        primarySession.version = "2.0.0";
        // The primary record gets event and ad-event lists but no AdInfo, because it collects
        // periodic metrics rather than one-off events.
        SessionRecord rec = new SessionRecord();
        rec.events = new CopyOnWriteArrayList<QoeEvent>();
        rec.timing = new PlaybackTiming();
        rec.metrics = new PlaybackMetrics();
        rec.adEvents = new CopyOnWriteArrayList<QoeEvent>();
        rec.quality = new QualityMetrics();
        rec.engine = new EngineInfo();
        rec.delivery = new DeliveryInfo();
        this.playbackTimeSec = 0;
        primarySession.records.add(0, rec);

        secondarySession = new SessionReport();
        secondarySession.records = new CopyOnWriteArrayList<SessionRecord>();
        secondarySession.timestamp = System.currentTimeMillis();
        secondarySession.version = "2.0.0";
        // The secondary record gets an AdInfo but no adEvents list, so the ad-event list is kept
        // only on the primary record.
        SessionRecord rec2 = new SessionRecord();
        rec2.timing = new PlaybackTiming();
        rec2.engine = new EngineInfo();
        rec2.delivery = new DeliveryInfo();
        rec2.ad = new AdInfo();
        rec2.metrics = new PlaybackMetrics();
        rec2.quality = new QualityMetrics();
        rec2.events = new CopyOnWriteArrayList<QoeEvent>();
        secondarySession.records.add(0, rec2);
    }

    /**
     * Validates and stores the account settings, returning false when any is unusable. Parsing
     * happens first, so a null or non-numeric ct returns false before anything else changes.
     * playerName, appId, domainName and the subscriber hash are static and are assigned before
     * validation, so a call that returns false still overwrites them; for example ct "-5" stores
     * -5 as the customer id and then returns false. Subscriber type and tag are kept only when
     * every check passes.
     */
    public boolean configure(String plr, String ct, String app, String subId, String domain, String subType, String subTag) {
        playerName = plr;
        boolean ok = true;
        try {
            customerId = Long.parseLong(ct);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        appId = app;
        // An empty or null subscriber id leaves the previous hash in place.
        if(subId != null && subId.length() > 0) {
            subscriberIdHash = hashSubscriberId(subId);
        }
        domainName = domain;
        if(playerName == null || playerName.length() == 0)
            ok = false;
        if(ct == null || ct.length() == 0 || customerId < 0)
            ok = false;
        if(appId == null || appId.length() == 0) {
            ok = false;
        }
        if (ok) {
            // Subscriber type and tag are only applied when non-empty
            if (subType != null && !subType.isEmpty()) {
                subscriberType = subType;
            }
            if (subTag != null && !subTag.isEmpty()) {
                subscriberTag = subTag;
            }
        }
        return ok;
    }

    /**
     * Marks the moment the user asks for playback and emits ONLOAD. It sets userRequestedPlayback
     * and clears startSent so the next PLAYING counts as the first one and emits START. A call
     * while a player state is already known is logged but still goes ahead.
     */
    public void reportPlaybackRequest() {
        loadStartTime = System.currentTimeMillis();
        notifyEvent("ONLOAD", "Player loading", "ONLOAD", null);
        userRequestedPlayback = Boolean.TRUE;
        if (playerState != null) {
            Log.e(logTag, "Unexpected State Transition - reportUserInitiatedPlayback initiated when the previous state is -"
                    + playerState.toString() + "Start Sent ? " + startSent);
        }
        startSent = Boolean.FALSE;
    }

    /**
     * Builds a standalone report for one event and queues it. The record holds the caller's event
     * list and its own AdInfo, which carries the event name, description, tag and time. The buffer
     * time, metrics, engine, quality, timing and tag objects are assigned from the secondary
     * record, so the queued report shares those objects rather than holding copies, and later
     * writes to the secondary record show in a report still waiting in the queue.
     */
    public final void sendSessionReport(String eventName, String evtDesc, String evtTag, CopyOnWriteArrayList<QoeEvent> evtList,
                                   Double evtTime) {
        SessionReport ar = new SessionReport();
        ar.records = new CopyOnWriteArrayList<SessionRecord>();
        ar.timestamp = System.currentTimeMillis();
        ar.version = "2.0.0";
        // A null evtTime falls back to the current playback time; the same rule sets the ad time
        // below.
        ar.playbackTime = evtTime != null ? evtTime : playbackTimeSec;

        SessionRecord rec = new SessionRecord();
        rec.engine = new EngineInfo();
        rec.ad = new AdInfo();
        rec.metrics = new PlaybackMetrics();
        rec.quality = new QualityMetrics();
        rec.events = evtList;
        ar.records.add(0, rec);

        ar.elapsed = elapsedSeconds();
        if (eventName.startsWith("AD_")) {
            throw null;
        }
        ar.interval = this.statsIntervalSec;
        // Refreshes the quality fields on the secondary record before they are shared into this
        // report.
        syncSessionMetadata();
        ar.records.get(0).bufferTime = secondarySession.records.get(0).bufferTime;
        ar.records.get(0).metrics = secondarySession.records.get(0).metrics;
        ar.records.get(0).engine = secondarySession.records.get(0).engine;
        ar.records.get(0).quality = secondarySession.records.get(0).quality;
        ar.records.get(0).timing = secondarySession.records.get(0).timing;
        ar.records.get(0).customTags = secondarySession.records.get(0).customTags;

        ar.records.get(0).ad.description = evtDesc;
        ar.records.get(0).ad.eventName = eventName;
        ar.records.get(0).ad.eventTag = evtTag;
        ar.records.get(0).ad.timeSec = evtTime != null ? evtTime : playbackTimeSec;
        String evtName = ar.records.get(0).ad.eventName;
        Postman.getInstance().enqueue(ar);
    }

    /**
     * Sends one periodic report now on a new StatsFlushThread. The report is built from the
     * InstanceHolder singleton, not from this instance. If building throws, or buildPeriodicReport
     * returns null because less than a second has passed, the thread is still started with a null
     * report. updateElapsed runs first so the report's elapsed time is current.
     */
    public final void flushStats() {
        try {
            StatsFlushThread statsFlushThread = new StatsFlushThread();
            SessionReport temp = null;
            try {
                InstanceHolder.instance.updateElapsed();
                temp = InstanceHolder.instance.buildPeriodicReport();
            } catch(Exception e) {
                temp = null;
            } finally {
                statsFlushThread.report = temp;
            }
            statsFlushThread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the network type from the enum's text and mirrors it into both records.
     * connectionInfo must not be null. Any type other than Wifi clears the Wi-Fi data rate, signal
     * strength and SSID in both records so stale Wi-Fi details are not reported on another
     * network.
     */
    public void onConnectionChanged(MMConnectionInfo connectionInfo) {
        String nwTypeStr = connectionInfo.toString();
        if (nwTypeStr != null && nwTypeStr.length() > 0) {
            networkType = nwTypeStr;
        }
        if (networkType != null) {
            setDeviceField("nwType", networkType);
        }
        if (connectionInfo != MMConnectionInfo.Wifi) {
            primarySession.records.get(0).timing.wifiDataRate = null;
            secondarySession.records.get(0).timing.wifiDataRate = null;
            primarySession.records.get(0).timing.signalStrength = null;
            secondarySession.records.get(0).timing.signalStrength = null;
            primarySession.records.get(0).timing.wifiSsid = null;
            secondarySession.records.get(0).timing.wifiSsid = null;
        }
    }

    /**
     * Adds a metric event to the primary record; nothing is recorded until initialized is true.
     * Only "buffWait" and "bwInUse" fill a metric field. Other keys such as "pbTime" or
     * "sumBuffWait" still add an event that carries just the timestamp and playback time.
     */
    public void recordMetric(String metricKey, Double metricVal) {
        if (!initialized) {
            return;
        }
        QoeEvent evt = new QoeEvent();
        evt.timestamp = System.currentTimeMillis();
        evt.playbackTime = playbackTimeSec;

        if (metricKey.equals("buffWait")) {
            evt.bufferWait = metricVal;
            String bufObs = "Stats || Evt - Metric => " + "BufWait " + metricVal;
        }
        if (metricKey.equals("bwInUse")) {
            evt.bandwidthInUse = metricVal;
            String bwObs = "Stats || Evt - Metric => " + "Bandwidth " + metricVal;
        }
        addEvent(evt);
    }

    /**
     * Adds a counter event for frame loss or bitrate shifts; unknown keys are dropped. Unlike
     * recordMetric, it does not check initialized.
     */
    public void recordCounter(String counterKey, Integer counterVal) {
        QoeEvent evt;
        if (counterKey.equals("frameloss")) {
            evt = new QoeEvent();
            evt.frameLoss = counterVal;
            evt.playbackTime = playbackTimeSec;
        } else if (counterKey.equals("upShiftCount")) {
            evt = new QoeEvent();
            evt.upShiftCount = counterVal;
            evt.playbackTime = playbackTimeSec;
        } else if (counterKey.equals("downShiftCount")) {
            evt = new QoeEvent();
            evt.downShiftCount = counterVal;
            evt.playbackTime = playbackTimeSec;
        } else {
            return;
        }
        evt.timestamp = System.currentTimeMillis();
        addEvent(evt);
    }

    /**
     * Stamps both records with the engine singleton's SDK version and a fixed engine id.
     */
    public void setEngineInfo() {
        primarySession.records.get(0).engine.engineVersion = MMQFQubitEngine.instance.getSdkVersion();
        primarySession.records.get(0).engine.engineId = "05022016.EP-1.0";
        secondarySession.records.get(0).engine.engineVersion = MMQFQubitEngine.instance.getSdkVersion();
        secondarySession.records.get(0).engine.engineId = "05022016.EP-1.0";
    }

    /**
     * Schedules the stats task when no timer exists and the interval is positive. Delay and period
     * are both in ms, so an interval of 10 runs the task first after 10000 ms and then every 10000
     * ms. statsIntervalSec must not be null. A held task is reused; Timer refuses a task that was
     * already scheduled, and such an exception is printed here and statsStartTime is left
     * unchanged.
     */
    public final void startStatsTimer() {
        if (statsTimer == null) {
            if (statsIntervalSec > 0) {
                try {
                    statsTimer = new Timer();
                    if (statsTaskHolder == null) {
                        statsTaskHolder = new StatsSenderTask(producerUrl);
                    }
                    statsTimer.schedule(statsTaskHolder, statsIntervalSec * 1000, statsIntervalSec * 1000);
                    statsStartTime = System.currentTimeMillis();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Cancels the task and timer and drops both so the next start builds fresh ones. It also
     * clears initialized, which stops recordMetric and updateElapsed until markInitialized or
     * initialize runs. Setting statsStartTime to 0 means a later periodic report with no previous
     * post gets a zero interval and is skipped.
     */
    public synchronized void stopStatsTimer() {
        initialized = false;
        if (statsTimer != null) {
            try {
                statsTaskHolder.cancel();
                statsTaskHolder = null;
                statsTimer.purge();
                statsTimer.cancel();
                statsTimer = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        statsStartTime = 0;
    }

    /**
     * Copies the static device fields into the timing of both records. Network latency is written
     * even when it is null, while speed is written only when both latency and speed are known.
     */
    public final void setDeviceInfo() {
        setDeviceField("brand", deviceBrand);
        setDeviceField("model", deviceModel);
        setDeviceField("version", osVersion);
        setDeviceField("platform", platformName);
        setDeviceField("operator", operatorName);
        String scrResStr = screenWidth.toString() + "x" + screenHeight.toString();
        setDeviceField("scrnRes", scrResStr);

        if (networkType != null) {
            setDeviceField("nwType", networkType);
        }
        primarySession.records.get(0).timing.networkLatency = networkLatency;
        secondarySession.records.get(0).timing.networkLatency = networkLatency;
        if (networkLatency != null && networkSpeed != null) {
            primarySession.records.get(0).timing.networkSpeed = networkSpeed;
            secondarySession.records.get(0).timing.networkSpeed = networkSpeed;
        }
        if (clientInfo != null) {
            primarySession.records.get(0).timing.clientInfo = clientInfo;
            secondarySession.records.get(0).timing.clientInfo = clientInfo;
        }
    }

    /**
     * Writes content URL, asset fields, customer id, subscriber fields, session key, mode, live
     * flag and source type into both records. The mode written comes from the mode field through
     * applyMode. A failure while setting the player name is logged and the domain is still
     * applied.
     */
    public void setSessionInfo(String mUrl, String mode, boolean isLive) {
        secondarySession.records.get(0).metrics.contentUrl = mUrl;
        primarySession.records.get(0).metrics.contentUrl = mUrl;
        applyAssetInfo();
        primarySession.records.get(0).metrics.customerId = customerId;
        secondarySession.records.get(0).metrics.customerId = customerId;
        setSessionField("subscriberId", subscriberIdHash);
        setSessionField("subscriberType", subscriberType);
        setSessionField("subscriberTag", subscriberTag);
        secondarySession.records.get(0).metrics.sessionKey = sessionKey;
        primarySession.records.get(0).metrics.sessionKey = sessionKey;
        applyMode();
        primarySession.records.get(0).metrics.live = isLive;
        secondarySession.records.get(0).metrics.live = isLive;
        secondarySession.records.get(0).metrics.sourceType = "Player";
        primarySession.records.get(0).metrics.sourceType = "Player";

        try {
            setSessionField("playerName", playerName);
        } catch (Exception e) {
            Log.e("EPIntegration", " Could not addPlayerName" + e.getMessage());
        }

        if (domainName != null)
            setSessionField("domainName", domainName);
    }

    /**
     * Starts a fresh session: resetSession clears per-session state, a new key is built, the event
     * lists are emptied and the Postman queues and stream info are reset. The key is a random
     * number from 9999 up to 9999999 followed by the non-null name parts; for example a random
     * value of 0.5 gives 0.5 * 9990001 + 9999 = 5004999.5, truncated to 5004999, and a player
     * named "My Player" then gives "5004999_My_Player". customerId is static, so this changes it
     * for every instance.
     */
    public void startNewSession(String assetId, Long custId) {
        final Postman.PostmanState flushedState = Postman.PostmanState.PostmanState_Flushed;
        resetSession();

        sessionKey = Long.toString((long)(Math.random() * (9999999 - 9999 + 1) + 9999));
        if(playerName != null)
            sessionKey += "_" + playerName;
        if(sessionSuffixA != null)
            sessionKey += "_" + sessionSuffixA;
        if(sessionSuffixB != null)
            sessionKey += "_" + sessionSuffixB;
        if(sessionSuffixC != null)
            sessionKey += "_" + sessionSuffixC;
        // Slashes and spaces in the player name or suffixes become underscores.
        sessionKey = sessionKey.replaceAll("/", "_");
        sessionKey = sessionKey.replaceAll(" ", "_");

        Log.i(logTag, "Creating new session." + sessionKey);
        sessionId = assetId;
        primarySession.records.get(0).events.clear();
        primarySession.records.get(0).adEvents.clear();
        secondarySession.records.get(0).events.clear();
        stateChanged = false;
        customerId = custId;
        if (this.statsTimer != null) {
            this.statsTimer.purge();
            this.statsTimer.cancel();
            this.statsTimer = null;
        }
        // The thread is only created here; initialize starts it once threadPending is set.
        if (postmanThread == null) {
            postmanThread = new Thread(Postman.getInstance());
            threadPending = true;
        }
        final Postman postman;
        if (producerUrl != null) {
            postman = Postman.getInstance();
            // Locks on an interned string literal, so any code in the process that synchronizes on
            // the same literal shares this lock.
            synchronized("Postman") {
                // Keep queued reports, re-targeted at the current producer URL
                postman.retainedReports.clear();
                postman.currentUrl = postman.producerUrl;
                // Each queued report is prepared and moved into retainedReports, so pending
                // reports survive the reset.
                while (postman.reportQueue.size() > 0) {
                    Postman.QueuedReport queued = postman.reportQueue.remove(0);
                    if (postman.isEventReport(queued.report)) {
                        String eventName = queued.report.records.get(0).ad.eventName;
                    }
                    postman.prepareReport(queued.report);
                    postman.retainedReports.add(queued);
                }
                // Retry entries are kept only when marked for requeue; the others are removed and
                // dropped.
                while (postman.retryQueue.size() > 0) {
                    Postman.QueuedReport queued = postman.retryQueue.remove(0);
                    if (queued.requeue) {
                        if (postman.isEventReport(queued.report)) {
                            String eventName = queued.report.records.get(0).ad.eventName;
                        }
                        postman.prepareReport(queued.report);
                        postman.retainedReports.add(queued);
                        continue;
                    }
                    if (postman.isEventReport(queued.report)) {
                        String eventName = queued.report.records.get(0).ad.eventName;
                    }
                }
                // Clears the media URL and sets stream info back to the same unknown defaults that
                // resetSession uses.
                postman.mediaUrl = null;
                postman.durationMs = null;
                postman.live = null;
                postman.frameRate = 0.0;
                postman.bitrate = 0.0;
                postman.streamFormat = "Unknown";
                postman.playerVersion = "Unknown";
                postman.cdnName = "Unknown";
                postman.levelCount = -1;
                postman.state = flushedState;
            }
        } else {
            postman = Postman.getInstance();
            synchronized("Postman") {
                postman.reportQueue.clear();
                postman.retryQueue.clear();
                postman.mediaUrl = null;
                postman.durationMs = null;
                postman.live = null;
                postman.frameRate = 0.0;
                postman.bitrate = 0.0;
                postman.streamFormat = "Unknown";
                postman.playerVersion = "Unknown";
                postman.cdnName = "Unknown";
                postman.levelCount = -1;
                postman.state = flushedState;
            }
        }
        // Ends with the postman Stopped; initialize treats Stopped like Flushed and moves it to
        // Prepared.
        Postman.getInstance().state = Postman.PostmanState.PostmanState_Stopped;
    }

    /**
     * Returns the MD5 digest of the id's bytes in the platform default charset as 32 lowercase hex
     * chars, or null for null or empty input and when hashing fails. BigInteger(1, digest) keeps
     * the value positive, and toString(16) drops leading zeros.
     */
    public String hashSubscriberId(String subId) {
        String hashed = null;
        if (subId == null || subId.length() <= 0 ) {
            return hashed;
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(subId.getBytes());
            byte[] digest = md.digest();
            BigInteger bigInt = new BigInteger(1,digest);
            hashed = bigInt.toString(16);
            int n = hashed.length();
            String prefix = "";
            // For example a 30-digit hex string gets two leading zeros, so equal ids always give
            // equal 32-char strings.
            while (32 - n > 0) {
                prefix += "0";
                n++;
            }
            // Zero pad to the full 32 hex chars
            return prefix + hashed;
        } catch (Exception e) {
            try {
                Log.e(logTag, " Could not hash subs id=" + subId);
            } catch (Exception e2) {
                Log.e(logTag, " Could not hash subs id=" + subId);
            }
        }

        return hashed;
    }

    /**
     * Seconds since playback started; while paused, counted up to the pause start.
     */
    public synchronized int elapsedSeconds() {
        // Worked example: playbackStartTime 10000 and now 25500 give 15; if paused at 20000, the
        // time stops at 10. The result is 0 before playback starts.
        long ts = System.currentTimeMillis();
        if (pauseStartTime != null && pauseStartTime > 0) {
            ts = pauseStartTime;
        }
        if (playbackStartTime != 0 && ts > playbackStartTime) {
            return (int)((ts - playbackStartTime) / 1000);
        }
        return 0;
    }

    /**
     * Prepares the primary report for a periodic send and returns the live primarySession object
     * itself, not a copy. The interval runs from the last post, or from the stats start plus
     * statsOffset when nothing has been posted. A pending pause offset is subtracted once and then
     * set to 0. For example a stats start at 100000, now 130000 and offset 2000 give 32000 ms; a
     * 5000 ms pause leaves 27000, an interval of 27 s. Under one second it returns null and adds
     * no events.
     */
    public SessionReport buildPeriodicReport() {
        primarySession.timestamp = System.currentTimeMillis();

        long timeSinceLast = 0;
        if(lastStatsPostedAt <= 0) {
            if(this.statsStartTime > 0) {
                timeSinceLast = primarySession.timestamp - this.statsStartTime + statsOffset;
            }
        } else {
            timeSinceLast = primarySession.timestamp - this.lastStatsPostedAt;
        }
        // A pause longer than the measured span clamps the interval to 0 instead of going
        // negative.
        if(pauseDurationOffset > 0) {
            if((timeSinceLast - pauseDurationOffset) > 0) {
                timeSinceLast = timeSinceLast - pauseDurationOffset;
            } else {
                timeSinceLast = 0;
            }
            pauseDurationOffset = 0L;
        }

        primarySession.interval = (int)((timeSinceLast > 0) ? timeSinceLast / 1000 : 0);

        String logMsg = (" Periodic || onDemand QOE Stats") + primarySession.interval +
                " Sz:" + primarySession.records.size() + "lastStatsPostedAtTS" + lastStatsPostedAt +
                "TimeNow" + primarySession.timestamp;

        if(primarySession.interval < 1) {
            return null;
        }

        // pbTime is not a key recordMetric maps, so it adds an event that carries only the
        // timestamp and playback time.
        if(playbackTimeSec > 0) {
            this.recordMetric("pbTime", playbackTimeSec);
        }
        // Average bandwidth in use over the samples
        if(bitrateSamples > 0) {
            // The sum is divided by kilobitDivisor and then by the sample count; the check above
            // stops a division by zero and skips the -1 reset value.
            double bw = (bitrateSum * 1 / kilobitDivisor) / bitrateSamples;
            this.recordMetric("bwInUse", bw);
        }

        primarySession.records.get(0).adEvents.size();
        return primarySession;
    }

    /**
     * Applies the settings delivered after session setup and arms reporting. mediaUrl is stored as
     * the session mode and contentDuration as the config scale. The producer URL is parsed into
     * the Postman; if parsing or any Postman step throws, the exception is printed and the state
     * change and thread start are skipped, but the rest still runs. timeOffset must not be null.
     */
    public void initialize(Long custId, Integer interval, String producerUrl, Long timeOffset,
                           String mediaUrl, Double contentDuration, Integer maxBitrate, Integer screenWidth, Integer screenHeight) {
        String timeHash = "SDKEP initialize is called: custId=" + custId + " interval=" + interval
                + " producerUrl=" + producerUrl;

        initialized = true;
        mBitrateLimit = maxBitrate;
        this.sessionConfig.mode = mediaUrl;
        this.sessionConfig.scale = contentDuration;
        this.sessionConfig.width = screenWidth;
        this.sessionConfig.height = screenHeight;

        statsIntervalSec = interval;
        this.producerUrl = producerUrl;
        primarySession.interval = interval;
        secondarySession.interval = interval;

        // For example a server time of 1000500 against a local 1000000 stores 500; zero or
        // negative stores 0.
        if (timeOffset > 0) {
            this.timeOffset = timeOffset - System.currentTimeMillis();
        } else {
            this.timeOffset = 0;
        }
        System.currentTimeMillis();

        try {
            Postman.getInstance().mediaUrl = mediaUrl;
            Postman.getInstance().producerUrl = new URL(producerUrl);
            Postman.getInstance().interval = interval;

            // Only a Stopped or Flushed postman moves to Prepared and has its signal released; a
            // Started one is left alone.
            if (Postman.getInstance().state == Postman.PostmanState.PostmanState_Stopped ||
                    Postman.getInstance().state == Postman.PostmanState.PostmanState_Flushed) {
                Postman.getInstance().state = Postman.PostmanState.PostmanState_Prepared;
                Postman.getInstance().signal.release();
            }

            if (threadPending) {
                postmanThread.start();
                threadPending = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        setSessionField("mode", mediaUrl);
        // Covers initialize arriving after playback has already begun. If the player is PLAYING,
        // statsOffset back-dates the first interval to the moment play started and the timer
        // starts; in any other state one report is flushed instead. After STOPPED, transitionFlag
        // blocks both.
        if (sessionActive && !transitionFlag) {
            if (playerState == MMPlayerState.PLAYING) {
                Log.d(logTag, "Starting the stats Sender");
                statsOffset = System.currentTimeMillis() - playStartedAt;
                if (statsOffset < 0) {
                    statsOffset = 0;
                }
                startStatsTimer();
            } else {
                flushStats();
            }
        }
    }

    /**
     * Begins setup for a new asset: it clears the config, cancels any earlier init task and builds
     * a new one with device details and a generated id. assetId is passed to setSessionInfo as the
     * content URL and assetName as its mode argument. Records are filled before the task is
     * executed, so they are complete when it runs.
     */
    public void startSession(String assetId, String assetName, SessionInitTask.Listener listener) {
        sessionConfig.reset();
        transitionFlag = false;

        if (configTask != null) {
            configTask.cancel(true);
        }
        configTask = new SessionInitTask(assetId, appId, platformName, IdGenerator.generate(), assetName);
        configTask.listener = listener;
        final String scrnRes = screenWidth.toString() + "x" + screenHeight.toString();
        configTask.brand = deviceBrand;
        configTask.model = deviceModel;
        configTask.osVersion = osVersion;
        configTask.operator = operatorName;
        configTask.screenResolution = scrnRes;

        initFailed = false;
        currentPositionSec = 0.0;
        secondarySession.elapsed = 0;
        primarySession.elapsed = 0;
        setSessionInfo(assetId, assetName, false);
        setDeviceInfo();
        syncSessionMetadata();
        setEngineInfo();
        configTask.execute();
    }

    /**
     * Emits a one-off event report carrying total buffering, playback time and, for RESUME or
     * START, the pause length. The secondary screen resolution is captured before the send and
     * written back afterwards.
     */
    public final void notifyEvent(String evtName, String evtDesc, String evtTag, Double evtTime) {
        String screenResolution = secondarySession.records.get(0).timing.screenResolution;
        QoeEvent evt = new QoeEvent();
        evt.timestamp = System.currentTimeMillis();

        if(evtName.startsWith("AD_")) {
            secondarySession.records.get(0).metrics.mode = null;
            throw null;
        }

        // -1 means no buffering has been counted, so the field is left unset.
        if(totalBufferTime >= 0) {
            evt.totalBufferTime = totalBufferTime * 1.0;
        }
        // Clearing this first means the report, which takes the secondary record's buffer time,
        // carries null.
        secondarySession.records.get(0).bufferTime = null;
        evt.playbackTime = evtTime != null ? evtTime : playbackTimeSec;

        if(evt.playbackTime < 0) {
            evt.playbackTime = 0.0;
        }
        // pauseDuration must not be null here; a positive value is also stored as
        // pauseDurationOffset so the next periodic interval excludes the pause.
        if((evtName.equals("RESUME") || evtName.equals("START")) && pauseDuration > 0) {
            evt.pauseDuration = pauseDuration;
            pauseDurationOffset = evt.pauseDuration;
            String txt = "notifyEvent - Resume pauseDurationToOffsetFromInterval "+ pauseDurationOffset;
        }

        CopyOnWriteArrayList<QoeEvent> evtList = new CopyOnWriteArrayList<QoeEvent>();
        evtList.add(evt);
        sendSessionReport(evtName, evtDesc, evtTag, evtList, evt.playbackTime);
        secondarySession.records.get(0).timing.screenResolution = screenResolution;
    }

    /**
     * Like notifyEvent, but it stores evtParam as the event value (the START path passes the
     * latency in ms) and always uses the current playback time. evtParam must not be null;
     * negative values are not stored.
     */
    public final void notifyTimedEvent(String evtName, String evtDesc, String evtTag, Double evtParam, Integer xp) {
        QoeEvent evt = new QoeEvent();
        evt.timestamp = System.currentTimeMillis();
        if(evtParam >= 0) {
            evt.value = evtParam;
        }
        if(evtName.startsWith("AD_")) {
            secondarySession.records.get(0).metrics.mode = null;
            throw null;
        }

        if(totalBufferTime >= 0) {
            evt.totalBufferTime = totalBufferTime * 1.0;
        }
        secondarySession.records.get(0).bufferTime = null;
        evt.playbackTime = playbackTimeSec;

        if(evt.playbackTime < 0) {
            evt.playbackTime = 0.0;
        }
        CopyOnWriteArrayList<QoeEvent> evtList = new CopyOnWriteArrayList<QoeEvent>();
        evtList.add(evt);
        sendSessionReport(evtName, evtDesc, evtTag, evtList, evt.playbackTime);
    }

    /**
     * Copies the engine's delivery id into both records when delivery is enabled, or 0 otherwise,
     * then refreshes quality fields and the live flag.
     */
    public void updateSessionFlags() {
        MMQFQubitEngine engine = MMQFQubitEngine.instance;
        primarySession.records.get(0).delivery.value = engine.deliveryEnabled ? engine.deliveryId : Long.valueOf(0L);
        MMQFQubitEngine engine2 = MMQFQubitEngine.instance;
        secondarySession.records.get(0).delivery.value = engine2.deliveryEnabled ? engine2.deliveryId : Long.valueOf(0L);
        syncSessionMetadata();

        // Live is kept when the position is negative, the -1 live marker; otherwise it is true
        // only if the engine's device info says live, and a missing device info counts as not
        // live.
        boolean isLive = true;
        if (!(currentPositionSec < 0)) {
            DeviceInfo di = MMQFQubitEngine.instance.deviceInfo;
            if (!(di != null ? di.isLive : Boolean.FALSE)) {
                isLive = false;
            }
        }
        primarySession.records.get(0).metrics.live = isLive;
        secondarySession.records.get(0).metrics.live = isLive;
    }

    /**
     * Closes an open buffering stall and adds it to the total, but only after START while PLAYING.
     * If no stall start was recorded it uses resumeTime, and with neither set it returns. For
     * example a start at 5000 and now 7500 give 2500 ms; a total of -1 counts as 0, so the total
     * becomes 2500. The mark is reset to -1 so the same stall is not counted twice.
     */
    public void onBufferingEnd() {
        if (startSent && playerState == MMPlayerState.PLAYING) {
            if (bufferStartTime == -1) {
                bufferStartTime = resumeTime;
            }
            if (bufferStartTime == -1) {
                return;
            }
            long bufDuration = System.currentTimeMillis() - bufferStartTime;
            long bufTotal = totalBufferTime < 0 ? 0 : totalBufferTime;
            totalBufferTime = bufDuration + bufTotal;
            recordMetric("buffWait", bufDuration * 1.0);
            // "sumBuffWait" is not a key recordMetric maps, so this adds an event with only
            // timestamp and playback time.
            this.recordMetric("sumBuffWait", totalBufferTime * 1.0);
            bufferStartTime = -1;
            String bufMsg = "on-BufferingEnd - .Buffering for " + bufDuration
                    + "millisec of total buffering " + totalBufferTime;
        }
    }

    /**
     * Drives the session from player state changes and emits the matching events. playerState is
     * updated at the end only when updateState is true; PAUSED outside PLAYING, an early STOPPED
     * return and unhandled states leave it unchanged. Any exception is printed and swallowed, so a
     * failure partway also leaves the state as it was.
     */
    public void onPlayerStateChanged(MMPlayerState newState) {
        String stateMsg = "onPlayerStateChanged - " + newState + " ts= " + System.currentTimeMillis();
        if (initFailed) {
            Log.e(logTag, "onPlayerStateChanged noop. Session Initialzation Failed.");
            return;
        }
        try {
            stateChanged = true;

            boolean updateState;
            switch (newState) {
                case PLAYING:
                    transitionFlag = false;
                    // First PLAYING after a request: latency is now minus loadStartTime, so a load
                    // at 1000 and PLAYING at 3500 give 2500 ms.
                    if (userRequestedPlayback && !startSent) {
                        startLatency = System.currentTimeMillis() - loadStartTime;

                        if (loadStartTime == -1) {
                            Log.e(logTag, "loadSTartTime is -1, please ensure transition to PLAYING should occur after the user requests for playback");
                        }
                        sessionActive = true;

                        if (!initialized || producerUrl == null || producerUrl.length() <= 0) {
                            Log.d(logTag, "Stat Sender tasks not initiated, as init not completed yet.");
                        }

                        startSent = Boolean.TRUE;
                        playStartedAt = playbackStartTime = System.currentTimeMillis();
                        // A pause before the first PLAYING is taken out of the latency; 8000 ms
                        // with a 6000 ms pause gives 2000, and a 9000 ms pause would give -1000,
                        // clamped to 0.
                        if (playerState == MMPlayerState.PAUSED && pauseDuration > 0) {
                            resumeTime = System.currentTimeMillis();
                            if (pauseStartTime > 0) {
                                pauseDuration = System.currentTimeMillis() - pauseStartTime;
                                String pdText = "notifyEvent - PLAYING PauseStartTime " + pauseStartTime + " pauseDuration " + pauseDuration;
                                pauseStartTime = -1L;
                            }
                            playbackStartTime = playbackStartTime + pauseDuration;
                            startLatency = startLatency - pauseDuration;
                            if (startLatency < 0) {
                                String latencyText = "latency was negative, setting it to 0 pauseDuration  " + pauseDuration + " loadStartTime  " + loadStartTime + " now " + System.currentTimeMillis();
                                startLatency = 0;
                            }
                        }
                        notifyTimedEvent("START", "Playback attempted to start", "START", startLatency * 1.0, null);
                    } else if (!startSent && !userRequestedPlayback) {
                        Log.e(logTag, "onPlayerStateChanged - Invalid State Transition, in PLAYING state, without user requested for initialisation of session.");
                        updateState = true;
                        break;
                    } else if (playerState != MMPlayerState.STOPPED) {
                        if (playerState == MMPlayerState.PAUSED) {
                            markInitialized();
                            resumeTime = System.currentTimeMillis();
                            if (pauseStartTime > 0) {
                                pauseDuration = System.currentTimeMillis() - pauseStartTime;
                                pauseStartTime = -1L;
                            }
                            playbackStartTime = playbackStartTime + pauseDuration;
                            notifyEvent("RESUME", "Playback resumed", "RESUME", null);
                        }
                        updateState = true;
                        break;
                    } else {
                        // Playback restarted after STOPPED: open a new session with the same configuration
                        Log.i(logTag, "Automatic initialisation of new session");
                        // Reaching here means START was already sent and the last state was
                        // STOPPED. startNewSession will call resetSession, so every value that
                        // must survive is captured first and restored afterwards.
                        final Long custId = customerId;
                        final Integer statsIntvlSec = statsIntervalSec;
                        final boolean postmanStarted = Postman.getInstance().state == Postman.PostmanState.PostmanState_Started;
                        final String prodUrl = this.producerUrl;
                        final String modeStr = this.sessionConfig.mode;
                        final Double durStr = this.sessionConfig.scale;
                        final double posStr = currentPositionSec;
                        final Integer maxBitrateStr = this.mBitrateLimit;
                        final ClientInfo clientInfoStr = this.clientInfo;
                        final Double latencyStr = this.networkLatency;
                        final Double speedStr = this.networkSpeed;
                        final Integer widthVal = this.sessionConfig.width;
                        final Integer heightVal = this.sessionConfig.height;
                        final boolean isLive = primarySession.records.get(0).metrics.live;

                        final String artIdStr = this.assetId;
                        final String nameStr = this.assetName;
                        final Map<String, String> customTagsStr = this.customTags;
                        final Long custId3 = this.playPositionMs;
                        final Boolean staticBuf = this.atStart;
                        final String mediaStr = this.contentUrl;
                        final Long custId4 = this.cachedCustomerId;
                        final Boolean staticBuf2 = this.cachedFlag;

                        final Double savedDefaultBitrate = this.defaultBitrate;
                        final Double savedDefaultFrameRate = this.defaultFrameRate;
                        final String savedDefaultCdnName = this.defaultCdnName;
                        final String savedDefaultPlayerVersion = this.defaultPlayerVersion;
                        final String savedDefaultStreamingFormat = this.defaultStreamingFormat;
                        final Integer savedDefaultLevelCount = this.defaultLevelCount;
                        final Double savedBitrate = this.bitrate;
                        final Double savedFrameRate = this.frameRate;
                        final String savedCdnName = this.cdnName;
                        final String savedPlayerVersion = this.playerVersion;
                        final String savedStreamingFormat = this.streamingFormat;
                        final Integer savedLevelCount = this.levelCount;
                        final long savedTimeOffset = this.timeOffset;

                        // sessionId is passed as the asset id, so the new session keeps the same
                        // id.
                        startNewSession(sessionId, customerId);

                        this.assetId = artIdStr;
                        this.assetName = nameStr;
                        this.customTags = customTagsStr;
                        this.playPositionMs = custId3;
                        this.atStart = staticBuf;
                        this.cachedCustomerId = custId4;
                        this.cachedFlag = staticBuf2;
                        this.contentUrl = mediaStr;
                        this.defaultBitrate = savedDefaultBitrate;
                        this.defaultFrameRate = savedDefaultFrameRate;
                        this.defaultCdnName = savedDefaultCdnName;
                        this.defaultPlayerVersion = savedDefaultPlayerVersion;
                        this.defaultStreamingFormat = savedDefaultStreamingFormat;
                        this.defaultLevelCount = savedDefaultLevelCount;
                        this.bitrate = savedBitrate;
                        this.frameRate = savedFrameRate;
                        this.cdnName = savedCdnName;
                        this.playerVersion = savedPlayerVersion;
                        this.streamingFormat = savedStreamingFormat;
                        this.levelCount = savedLevelCount;

                        final Postman postman = Postman.getInstance();
                        final Long longVal = this.playPositionMs;
                        // The restored position values are preferred over the cached customer
                        // values when updating the Postman.
                        final Long hashStr = longVal == null ? this.cachedCustomerId : longVal;
                        final Boolean valbool = this.atStart;
                        postman.setCustomer(hashStr, valbool == null ? this.cachedFlag : valbool);

                        sessionConfig.reset();
                        currentPositionSec = 0.0;
                        secondarySession.elapsed = 0;
                        primarySession.elapsed = 0;
                        currentPositionSec = posStr;
                        initFailed = false;

                        setSessionInfo(sessionId, modeStr, isLive);
                        setDeviceInfo();
                        syncSessionMetadata();
                        setEngineInfo();
                        // Sets userRequestedPlayback and clears startSent, so the recursive call
                        // below takes the first-PLAYING branch and emits START.
                        reportPlaybackRequest();

                        if (prodUrl != null) {
                            // -1 makes initialize store an offset of 0, and the saved offset is
                            // restored right after.
                            initialize(custId, statsIntvlSec, prodUrl, -1L, modeStr, durStr,
                                    maxBitrateStr, widthVal, heightVal);
                            this.timeOffset = savedTimeOffset;

                            // The postman is put back to Started with current stream info only if
                            // it was Started before the restart.
                            if (postmanStarted) {
                                Postman.getInstance().mediaUrl = this.contentUrl;
                                Postman.getInstance().setStreamInfo(streamingFormat(), levelCountValue(), playerVersionValue(), cdnName(), frameRateValue(), bitrateValue());

                                Postman started = Postman.getInstance();
                                if(started.state != Postman.PostmanState.PostmanState_Started) {
                                    started.state = Postman.PostmanState.PostmanState_Started;
                                    started.signal.release();
                                }
                            }
                        }
                        this.networkLatency = latencyStr;
                        this.networkSpeed = speedStr;
                        this.clientInfo = clientInfoStr;
                        // The recursive call emits START, marks the session initialized and
                        // records PLAYING; this outer call then falls through to the shared lines
                        // below.
                        onPlayerStateChanged(MMPlayerState.PLAYING);
                    }

                    // Sets initialized and starts the stats timer; startStatsTimer does nothing if
                    // a timer already exists or the interval is not positive.
                    this.markInitialized();
                    updateState = true;
                    break;
                case PAUSED:
                    // Only a started session moving from PLAYING pauses: it marks the pause start,
                    // flushes stats for the period so far, sends PAUSE and stops the timer.
                    if (startSent && playerState == MMPlayerState.PLAYING) {
                        pauseStartTime = System.currentTimeMillis();
                        this.flushStats();
                        notifyEvent("PAUSE", "Playback Paused", "PAUSE", null);
                        stopStatsTimer();
                        updateState = true;
                    } else {
                        updateState = false;
                    }
                    break;
                case STOPPED:
                    if (playerState != null && playerState != MMPlayerState.STOPPED) {
                        if (startSent) {
                            if (totalBufferTime < 0) {
                                totalBufferTime = 0;
                            }
                            // join time is added to the buffering wait time
                            totalBufferTime = (long)(startLatency * 1.0 + totalBufferTime);
                            // After COMPLETE this stays false until playback time moves, so a
                            // repeated STOPPED returns here without sending ENDED or changing
                            // state.
                            if (!positionTracking) {
                                Log.e("MMSmartStreamingIntgr.Events", "STOPPED skipped Unknown State ?=>" + positionTracking + "pbTime " + playbackTimeSec);
                                return;
                            }
                            if (playerState == MMPlayerState.PAUSED && pauseStartTime > 0) {
                                pauseDuration = System.currentTimeMillis() - pauseStartTime;
                                pauseDurationOffset = pauseDuration;
                                String pauseTxt = "notifyEvent - Stopped PauseStartTime " + pauseStartTime + " pauseDurationToOffsetFromInterval " + pauseDurationOffset;
                            }
                            flushStats();
                            // COMPLETE needs a positive length and either at least 95% watched or
                            // within 2 s of the end. With a length of 600, 570 and 598.5 give
                            // COMPLETE, while 500 gives ENDED; a live value of -1 always gives
                            // ENDED.
                            if (currentPositionSec > 0 && ((playbackTimeSec - ((95.0*currentPositionSec) / 100)) >= 0 ||
                                    Math.abs(playbackTimeSec - currentPositionSec) < 2)) {
                                notifyEvent("COMPLETE", "Playback ended", "COMPLETE", null);
                                completedAtSec = playbackTimeSec;
                                positionTracking = false;
                            } else {
                                notifyEvent("ENDED", "Playback ended", "ENDED", null);
                            }
                            pauseStartTime = -1L;
                            stopStatsTimer();

                            transitionFlag = true;
                        } else {
                            stopStatsTimer();
                            transitionFlag = true;
                            userRequestedPlayback = Boolean.FALSE;
                        }
                        updateState = true;
                    } else {
                        // STOPPED from a null state is recorded, while STOPPED to STOPPED leaves
                        // the state unchanged; both stop stats and clear the request.
                        updateState = playerState == null;
                        stopStatsTimer();
                        transitionFlag = true;
                        userRequestedPlayback = Boolean.FALSE;
                    }
                    break;
                default:
                    Log.e("EP", "Unknown State");
                    return;
            }
            if (updateState) {
                playerState = newState;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the content URL, pushes it to the Postman with the resolved stream info, and moves
     * the postman to Started, releasing its signal, unless it is already Started.
     */
    public void setMediaUrl(String url) {
        this.contentUrl = url;
        Postman.getInstance().mediaUrl = this.contentUrl;
        Postman.getInstance().setStreamInfo(streamingFormat(), levelCountValue(), playerVersionValue(), cdnName(), frameRateValue(), bitrateValue());

        Postman postman = Postman.getInstance();
        if(postman.state != Postman.PostmanState.PostmanState_Started) {
            postman.state = Postman.PostmanState.PostmanState_Started;
            postman.signal.release();
        }
    }

    /**
     * Empties the primary events and zeroes the bitrate accumulators; with zero samples the next
     * periodic report skips the bwInUse average.
     */
    public synchronized void clearEvents() {
        primarySession.records.get(0).events.clear();
        bitrateSamples = 0;
        bitrateSum = 0.0;
    }

    /**
     * Updates the master map and rebuilds both records' tag maps from it, so an existing key has
     * its value replaced.
     */
    public void putCustomTag(String tagKey, String tagValue) {
        customTags.put(tagKey, tagValue);
        primarySession.records.get(0).customTags.clear();
        secondarySession.records.get(0).customTags.clear();
        for (Map.Entry<String, String> entry : customTags.entrySet())
        {
            primarySession.records.get(0).customTags.put(entry.getKey(), entry.getValue());
            secondarySession.records.get(0).customTags.put(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Updates playback time to the seek target in seconds and sends SEEKED; for example 90500 ms
     * becomes 90.5. Before START or after STOPPED it only logs. position must not be null.
     */
    public void onSeek(Long position) {
        if (startSent && playerState != MMPlayerState.STOPPED) {
            updatePlaybackTime(position * 1.0 / 1000.0);
            notifyEvent("SEEKED", "Playback Seeked", "SEEKED", position * 1.0 / 1000.0);
        } else {
            Log.i(logTag, "Playback starting from non zeo position - [" + position + "]");
        }
    }

    /**
     * Puts per-session fields back to their starting values: -1 for "not set" marks, 0 for time
     * bases and "Unknown" or -1 for stream info. Static fields, the Postman and the two session
     * objects are not replaced. Tag maps are cleared only when they exist, because the constructor
     * calls this before they are created.
     */
    public final void resetSession() {
        Log.i(logTag, "Resetting the session.");
        statsIntervalSec = -1;
        producerUrl = "";
        sessionId = "";
        timeOffset = -1;
        loadStartTime = -1;
        startLatency = -1;
        userRequestedPlayback = Boolean.FALSE;
        playerState = null;
        completedAtSec = -1.0;
        positionTracking = true;
        startSent = Boolean.FALSE;
        if (statsTimer != null) {
            statsTimer.cancel();
            statsTimer.purge();
        }
        statsTaskHolder = null;
        statsTimer = null;
        resumeTime = -1L;
        pauseStartTime = -1L;
        pauseDuration = -1L;
        lastEventTime = -1L;
        bufferStartTime = -1;
        totalBufferTime = -1;
        lastBufferMark = -1;
        playbackStartTime = 0;
        lastStatsPostedAt = 0;
        statsStartTime = 0;
        playStartedAt = 0;
        statsOffset = 0;
        bitrateSum = -1.0;
        bitrateSamples = -1;
        currentPositionSec = -1.0;
        playbackTimeSec = 0.0;
        sessionKey = "";
        lastAverageMetric = 0.0;
        lastTimeStamp = 0L;

        assetId = null;
        assetName = null;
        assetType = null;

        initialized = false;
        stateChanged = false;
        mBitrateLimit = -1;
        clientInfo = null;
        networkLatency = null;
        networkSpeed = null;

        mode = "";
        if (customTags != null)
            customTags.clear();
        if ( secondarySession != null && secondarySession.records != null)
            secondarySession.records.get(0).customTags.clear();
        if ( primarySession != null )
            if ( primarySession.records != null )
                primarySession.records.get(0).customTags.clear();

        sessionActive = false;
        pauseDurationOffset = -1L;
        playPositionMs = null;
        atStart = null;
        contentUrl = null;
        cachedCustomerId = null;
        cachedFlag = null;

        defaultBitrate = 0.0;
        defaultFrameRate = 0.0;
        defaultCdnName = "Unknown";
        defaultPlayerVersion = "Unknown";
        defaultStreamingFormat = "Unknown";
        defaultLevelCount = -1;

        bitrate = 0.0;
        frameRate = 0.0;
        cdnName = "Unknown";
        playerVersion = "Unknown";
        streamingFormat = "Unknown";
        levelCount = -1;
    }

    /**
     * Writes one device or network property into the timing of both records; an unknown name is
     * ignored.
     */
    public final void setDeviceField(String prop, String value) {
        if (prop.equals("platform")) {
            primarySession.records.get(0).timing.platform = value;
            secondarySession.records.get(0).timing.platform = value;
        } else if (prop.equals("brand")) {
            primarySession.records.get(0).timing.brand = value;
            secondarySession.records.get(0).timing.brand = value;
        } else if (prop.equals("version")) {
            primarySession.records.get(0).timing.osVersion = value;
            secondarySession.records.get(0).timing.osVersion = value;
        } else if (prop.equals("model")) {
            primarySession.records.get(0).timing.model = value;
            secondarySession.records.get(0).timing.model = value;
        } else if (prop.equals("nwType")) {
            primarySession.records.get(0).timing.networkType = value;
            secondarySession.records.get(0).timing.networkType = value;
        } else if (prop.equals("operator")) {
            primarySession.records.get(0).timing.operator = value;
            secondarySession.records.get(0).timing.operator = value;
        } else if (prop.equals("scrnRes")) {
            primarySession.records.get(0).timing.screenResolution = value;
            secondarySession.records.get(0).timing.screenResolution = value;
        } else if (prop.equals("wifidatarate")) {
            primarySession.records.get(0).timing.wifiDataRate = value;
            secondarySession.records.get(0).timing.wifiDataRate = value;
        } else if (prop.equals("signalstrength")) {
            primarySession.records.get(0).timing.signalStrength = value;
            secondarySession.records.get(0).timing.signalStrength = value;
        } else if (prop.equals("wifissid")) {
            primarySession.records.get(0).timing.wifiSsid = value;
            secondarySession.records.get(0).timing.wifiSsid = value;
        } else if (prop.equals("cdn")) {
            primarySession.records.get(0).timing.cdn = value;
            secondarySession.records.get(0).timing.cdn = value;
        }
    }

    /**
     * Records the content position: -1 marks live content and sets the live flag in both records,
     * and any other value is converted from ms to seconds, so 125000 becomes 125.0. atStart is
     * true for 0 or less. A null argument leaves the stored values and only rewrites the quality
     * position from the current one.
     */
    public void setPosition(Long ms) {
        if (ms != null) {
            if (ms == -1) {
                primarySession.records.get(0).metrics.live = Boolean.TRUE;
                secondarySession.records.get(0).metrics.live = Boolean.TRUE;
                currentPositionSec = -1.0;
            } else {
                currentPositionSec = ms / 1000.0;
            }
            playPositionMs = ms;
            atStart = ms <= 0;
            Postman.getInstance().setCustomer(playPositionMs, atStart);
        }
        primarySession.records.get(0).quality.position = currentPositionSec;
        secondarySession.records.get(0).quality.position = currentPositionSec;
    }

    /**
     * Negative times are ignored. After COMPLETE, any new time different from completedAtSec turns
     * position tracking back on, so a later STOPPED is handled again.
     */
    public void updatePlaybackTime(Double seconds) {
        if (seconds < 0) {
            return;
        }
        playbackTimeSec = seconds;
        if (!positionTracking) {
            if (seconds != completedAtSec) {
                positionTracking = true;
            }
        }
    }

    /**
     * Writes one session property into both records; "mode" is also kept in the session config,
     * and an unknown name is ignored.
     */
    public final void setSessionField(String prop, String value) {
        if (prop.equals("subscriberId")) {
            primarySession.records.get(0).metrics.subscriberIdHash = value;
            secondarySession.records.get(0).metrics.subscriberIdHash = value;
        } else if (prop.equals("subscriberType")) {
            primarySession.records.get(0).metrics.subscriberType = value;
            secondarySession.records.get(0).metrics.subscriberType = value;
        } else if (prop.equals("subscriberTag")) {
            primarySession.records.get(0).metrics.subscriberTag = value;
            secondarySession.records.get(0).metrics.subscriberTag = value;
        } else if (prop.equals("playerName")) {
            primarySession.records.get(0).metrics.playerName = value;
            secondarySession.records.get(0).metrics.playerName = value;
        } else if (prop.equals("mode")) {
            primarySession.records.get(0).metrics.mode = value;
            secondarySession.records.get(0).metrics.mode = value;
            this.sessionConfig.mode = value;
        } else if (prop.equals("assetId")) {
            primarySession.records.get(0).metrics.assetId = value;
            secondarySession.records.get(0).metrics.assetId = value;
        } else if (prop.equals("domainName")) {
            primarySession.records.get(0).metrics.domainName = value;
            secondarySession.records.get(0).metrics.domainName = value;
        }
    }

    /**
     * Writes the resolved stream characteristics into the quality block of both records, using the
     * default for each value the live field lacks.
     */
    public final void syncSessionMetadata() {
        primarySession.records.get(0).quality.bitrate = bitrateValue();
        primarySession.records.get(0).quality.frameRate = frameRateValue();
        primarySession.records.get(0).quality.cdnName = cdnName();
        primarySession.records.get(0).quality.playerVersion = playerVersionValue();
        primarySession.records.get(0).quality.levelCount = levelCountValue();

        secondarySession.records.get(0).quality.bitrate = bitrateValue();
        secondarySession.records.get(0).quality.frameRate = frameRateValue();
        secondarySession.records.get(0).quality.cdnName = cdnName();
        secondarySession.records.get(0).quality.playerVersion = playerVersionValue();
        secondarySession.records.get(0).quality.levelCount = levelCountValue();

        primarySession.records.get(0).quality.streamingFormat = streamingFormat();
        secondarySession.records.get(0).quality.streamingFormat = streamingFormat();
    }

    /**
     * Synchronized like stopStatsTimer, so setting initialized and starting the timer does not
     * interleave with stopping it.
     */
    public synchronized void markInitialized() {
        initialized = true;
        startStatsTimer();
    }

    /**
     * A null asset field leaves the value already in the records in place.
     */
    public final void applyAssetInfo() {
        if (assetId != null) {
            primarySession.records.get(0).metrics.assetId = assetId;
            secondarySession.records.get(0).metrics.assetId = assetId;
        }
        if (assetName != null) {
            primarySession.records.get(0).metrics.assetName = assetName;
            secondarySession.records.get(0).metrics.assetName = assetName;
        }
        if (assetType != null) {
            primarySession.records.get(0).metrics.assetType = assetType;
            secondarySession.records.get(0).metrics.assetType = assetType;
        }
    }

    /**
     * Appends to the primary record only and stamps the report with the current playback time.
     */
    public final void addEvent(QoeEvent evt) {
        primarySession.playbackTime = playbackTimeSec;
        primarySession.records.get(0).events.add(evt);
    }

    public void applyMode() {
        setSessionField("mode", mode);
    }

    /**
     * A null, zero or negative live bitrate falls back to the default; for example 0.0 returns
     * defaultBitrate.
     */
    public Double bitrateValue() {
        return (bitrate != null && bitrate > 0) ? bitrate : defaultBitrate;
    }

    /**
     * Any live name containing "unknown" in any case, such as "UNKNOWN-CDN", falls back to the
     * default.
     */
    public String cdnName() {
        return (cdnName != null && !cdnName.toLowerCase().contains("unknown")) ? cdnName : defaultCdnName;
    }

    public Double frameRateValue() {
        return (frameRate != null && frameRate > 0) ? frameRate : defaultFrameRate;
    }

    public String playerVersionValue() {
        return playerVersion != null && !playerVersion.toLowerCase().contains("unknown") ? playerVersion : defaultPlayerVersion;
    }

    /**
     * Only -1 or null falls back, so a live count of 0 is returned as is, unlike the numeric
     * getters above.
     */
    public Integer levelCountValue() {
        return levelCount != null && levelCount.intValue() != -1 ? levelCount : defaultLevelCount;
    }

    public String streamingFormat() {
        return streamingFormat != null && !streamingFormat.toLowerCase().contains("unknown") ? streamingFormat : defaultStreamingFormat;
    }

    /**
     * Does nothing while not initialized, so after stopStatsTimer the elapsed time in both reports
     * stays at its last value.
     */
    public synchronized void updateElapsed() {
        if(initialized) {
            primarySession.elapsed = elapsedSeconds();
            secondarySession.elapsed = primarySession.elapsed;
        }
    }

    /**
     * Stores the customer id and flag and makes the given stream characteristics the fallback
     * defaults. The Postman gets playPositionMs and atStart when they are set, and otherwise these
     * arguments; for example a stored position of 5000 is sent in place of custId.
     */
    public void setCustomerInfo(Long custId, boolean staticContent, String format, int levels, String version, String cdn, Double fps, Double bitrateVal) {
        cachedCustomerId = custId;
        cachedFlag = staticContent;

        defaultStreamingFormat = format;
        defaultBitrate = bitrateVal;
        defaultFrameRate = fps;
        defaultPlayerVersion = version;
        defaultCdnName = cdn;
        defaultLevelCount = levels;

        final Postman postman = Postman.getInstance();
        final Long custId2 = playPositionMs != null ? playPositionMs : custId;
        final boolean bl = atStart != null ? atStart.booleanValue() : staticContent;
        postman.setCustomer(custId2, bl);
    }

    /**
     * Merges newly reported stream characteristics and pushes the resolved set to the Postman. The
     * format is guessed from the content URL only when both the default and the argument are null
     * or unknown and a URL exists: a URL containing ".m3u8" gives HLS and one containing ".mpd"
     * gives DASH, while "/Manifest" and ".mp4" must end the URL, so ".mp4?x" gives no guess. fps
     * and bitrateVal must not be null. Non-positive numbers and unknown strings keep the earlier
     * live values.
     */
    public void updateStreamInfo(Long key, String fmt, int levels, String version, String cdn, Double fps, Double bitrateVal) {
        String sf = defaultStreamingFormat;
        if((sf == null || ((sf.toLowerCase().contains("unknown")))
                && (fmt == null || fmt.toLowerCase().contains("unknown")))
                && secondarySession.records.get(0).metrics.contentUrl != null) {
            // Guess the streaming format from the content URL
            String urlStr = secondarySession.records.get(0).metrics.contentUrl;
            if(urlStr.contains(".m3u8")) {
                fmt = "HLS";
            } else if(urlStr.contains(".mpd")) {
                fmt = "DASH";
            } else if(urlStr.endsWith("/Manifest")) {
                fmt = "MSS";
            } else if(urlStr.endsWith(".mp4")) {
                fmt = "MP4";
            }
        }

        if(bitrateVal > 0)
        {
            bitrate = bitrateVal;
        }
        if(fps > 0) {
            frameRate = fps;
        }
        if(cdn != null && !cdn.toLowerCase().contains("unknown")) {
            cdnName = cdn;
        }
        if(version != null && !version.toLowerCase().contains("unknown")) {
            playerVersion = version;
        }
        if(fmt != null && !fmt.toLowerCase().contains("unknown")) {
            streamingFormat = fmt;
        }
        if(levels > 0) {
            levelCount = levels;
        }
        Postman.getInstance().setStreamInfo(streamingFormat(), levelCountValue(), playerVersionValue(), cdnName(), frameRateValue(), bitrateValue());
    }

    /**
     * Instance created when this holder class is first used; flushStats reads from it, and
     * instances made with new are separate objects.
     */
    public static class InstanceHolder {
        public static SDKExperienceProbe instance = new SDKExperienceProbe();
    }

    /**
     * Ad event kinds, each declared with a numeric code that counts up from 0 in declaration
     * order.
     */
    public enum AdEventType {
        AD_UNKNOWN(0),
        AD_REQUEST(1),
        AD_PLAYING(2),
        AD_PAUSED(3),
        AD_SKIPPED(4),
        AD_COMPLETED(5),
        AD_ERROR(6),
        AD_BLOCKED(7),
        AD_IMPRESSION(8),
        AD_STARTED(9),
        AD_CLICKED(10),
        AD_RESUMED(11),
        AD_PLAY(12),
        AD_BUFFERING(13),
        AD_MIDPOINT(14),
        AD_FIRST_QUARTILE(15),
        AD_THIRD_QUARTILE(16),
        AD_ENDED(17);

        AdEventType(Integer code) {
            code.intValue();
        }
    }
}
