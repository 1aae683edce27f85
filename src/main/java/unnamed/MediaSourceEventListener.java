/*
 * Defines callbacks for media load and format events, plus a dispatcher that sends each event to
 * every listener in its list. Each notify method fills in defaults. Each dispatch method converts
 * media times with toAbsoluteTimeUs and wraps the values in an ErrorHandler. Each forward method
 * walks the listener list and hands a per-listener task to Constants.runOnHandler with that
 * listener's handler. A dispatcher and those made by withParameters share one listener list, so a
 * listener in it hears events from all of them.
 */
package unnamed;

import android.os.Handler;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public interface MediaSourceEventListener {
    public void onDownstreamFormatChanged(int index, MediaSource.MediaPeriodId id, ErrorHandler media);

    public void onLoadCanceled(int index, MediaSource.MediaPeriodId id, ResponseHandler load, ErrorHandler media);

    public void onLoadCompleted(int index, MediaSource.MediaPeriodId id, ResponseHandler load, ErrorHandler media);

    public void onLoadError(int index, MediaSource.MediaPeriodId id, ResponseHandler load, ErrorHandler media, IOException error, boolean wasCanceled);

    public void onLoadStarted(int index, MediaSource.MediaPeriodId id, ResponseHandler load, ErrorHandler media);

    public void onUpstreamDiscarded(int index, MediaSource.MediaPeriodId id, ErrorHandler media);

    /**
     * Fixed apart from its listener list; withParameters makes a copy with a new window, period
     * and time offset that keeps the same list.
     */
    public static class EventDispatcher {

        public final MediaSource.MediaPeriodId mediaPeriodId;
        /**
         * Added to every converted time that is set; unset times pass through unchanged.
         */
        public final long mediaTimeOffsetMs;

        /**
         * Copy-on-write, so each forward loop iterates a snapshot, and listeners added or removed
         * during a dispatch do not change that dispatch.
         */
        public final CopyOnWriteArrayList<ListenerHolder> listeners;
        public final int windowIndex;

        /**
         * Pairs a listener with the handler its tasks are run on; both fields stay mutable.
         */
        public static final class ListenerHolder {

            public Handler handler;
            public MediaSourceEventListener listener;

            public ListenerHolder(Handler handler, MediaSourceEventListener listener) {
                this.handler = handler;
                this.listener = listener;
            }
        }

        /**
         * Starts with an empty list, window 0, no period and zero offset.
         * dispatchUpstreamDiscarded throws on a dispatcher built this way, because its period is
         * null.
         */
        public EventDispatcher() {
            this.listeners = new CopyOnWriteArrayList<>();
            this.windowIndex = 0;
            this.mediaPeriodId = null;
            this.mediaTimeOffsetMs = 0L;
        }

        // -9223372036854775807L marks an unset time.
        public final long toAbsoluteTimeUs(long mediaTimeMs) {
            // Example: offset 1000 and a converted value of 5000 give 6000. The unset marker is
            // returned as is, so adding the offset cannot turn it into an ordinary time.
            long mediaTimeUs = TimeUnits.convert(mediaTimeMs);
            return mediaTimeUs == -9223372036854775807L ? -9223372036854775807L : this.mediaTimeOffsetMs + mediaTimeUs;
        }

        /**
         * Reports a format change with data type 1 and only a start time; the end time stays
         * unset.
         */
        public void notifyDownstream(int trackType,
                                     Format trackFormat,
                                     int trackSelectionReason,
                                     Object trackSelectionData,
                                     long mediaTimeMs) {
            dispatchDownstream(new ErrorHandler(1,
                    trackType,
                    trackFormat,
                    trackSelectionReason,
                    trackSelectionData,
                    toAbsoluteTimeUs(mediaTimeMs),
                    -9223372036854775807L));
        }

        /**
         * Every listener gets its own DownstreamFormatDispatchTask, but all of them share the same
         * data object.
         */
        public void dispatchDownstream(final ErrorHandler data) {
            for (final ListenerHolder listenerHolder : this.listeners) {
                final MediaSourceEventListener listener = listenerHolder.listener;
                Constants.runOnHandler(listenerHolder.handler, new DownstreamFormatDispatchTask(this,
                        listener,
                        data));
            }
        }

        /**
         * Shortcut for a load not tied to a track: track type -1, no format or selection data,
         * reason 0, and both times unset, which toAbsoluteTimeUs passes through unchanged.
         */
        public void notifyLoadStarted(ResponseHandler loadEventInfo,
                                      int dataType) {
            dispatchLoadStarted(loadEventInfo,
                    dataType,
                    -1,
                    null,
                    0,
                    null,
                    -9223372036854775807L,
                    -9223372036854775807L);
        }

        /**
         * Both media times are converted before the data is built, so listeners see times shifted
         * by this dispatcher's offset.
         */
        public void dispatchLoadStarted(ResponseHandler loadEventInfo,
                                        int dataType,
                                        int trackType,
                                        Format trackFormat,
                                        int trackSelectionReason,
                                        Object trackSelectionData,
                                        long mediaStartTimeMs,
                                        long mediaEndTimeMs) {
            forwardLoadStarted(loadEventInfo,
                    new ErrorHandler(dataType,
                            trackType,
                            trackFormat,
                            trackSelectionReason,
                            trackSelectionData,
                            toAbsoluteTimeUs(mediaStartTimeMs),
                            toAbsoluteTimeUs(mediaEndTimeMs)));
        }

        /**
         * The same loadEventInfo and data instances go to every listener.
         */
        public void forwardLoadStarted(final ResponseHandler loadEventInfo, final ErrorHandler data) {
            for (final ListenerHolder listenerHolder : this.listeners) {
                final MediaSourceEventListener listener = listenerHolder.listener;
                Constants.runOnHandler(listenerHolder.handler, new DeferredCallback(this,
                        listener,
                        loadEventInfo,
                        data));
            }
        }

        /**
         * Uses the same untracked defaults as notifyLoadStarted, sent as a completion.
         */
        public void notifyLoadCompleted(ResponseHandler loadEventInfo,
                                        int dataType) {
            dispatchLoadCompleted(loadEventInfo,
                    dataType,
                    -1,
                    null,
                    0,
                    null,
                    -9223372036854775807L,
                    -9223372036854775807L);
        }

        /**
         * Same conversion as dispatchLoadStarted, forwarded to onLoadCompleted tasks.
         */
        public void dispatchLoadCompleted(ResponseHandler loadEventInfo,
                                          int dataType,
                                          int trackType,
                                          Format trackFormat,
                                          int trackSelectionReason,
                                          Object trackSelectionData,
                                          long mediaStartTimeMs,
                                          long mediaEndTimeMs) {
            forwardLoadCompleted(loadEventInfo, new ErrorHandler(dataType, trackType, trackFormat, trackSelectionReason, trackSelectionData, toAbsoluteTimeUs(mediaStartTimeMs), toAbsoluteTimeUs(mediaEndTimeMs)));
        }

        public void forwardLoadCompleted(final ResponseHandler loadEventInfo,
                                         final ErrorHandler data) {
            for (final ListenerHolder listenerHolder : this.listeners) {
                final MediaSourceEventListener listener = listenerHolder.listener;
                Constants.runOnHandler(listenerHolder.handler, new DispatchRunnable(this,
                        listener,
                        loadEventInfo,
                        data));
            }
        }

        /**
         * The error and cancel flag are passed through untouched next to the converted times.
         */
        public void dispatchLoadError(ResponseHandler loadEventInfo,
                                      int dataType,
                                      int trackType,
                                      Format trackFormat,
                                      int trackSelectionReason,
                                      Object trackSelectionData,
                                      long mediaStartTimeMs,
                                      long mediaEndTimeMs,
                                      IOException error,
                                      boolean wasCanceled) {
            forwardLoadError(loadEventInfo, new ErrorHandler(dataType, trackType, trackFormat, trackSelectionReason,
                    trackSelectionData,
                    toAbsoluteTimeUs(mediaStartTimeMs),
                    toAbsoluteTimeUs(mediaEndTimeMs)), error, wasCanceled);
        }

        /**
         * Uses the untracked defaults of notifyLoadStarted and keeps the caller's error and cancel
         * flag.
         */
        public void notifyLoadError(ResponseHandler loadEventInfo,
                                    int dataType,
                                    IOException error,
                                    boolean wasCanceled) {
            dispatchLoadError(loadEventInfo,
                    dataType,
                    -1,
                    null,
                    0,
                    null,
                    -9223372036854775807L,
                    -9223372036854775807L,
                    error,
                    wasCanceled);
        }

        public void forwardLoadError(final ResponseHandler loadEventInfo,
                                     final ErrorHandler data,
                                     final IOException error,
                                     final boolean wasCanceled) {
            for (final ListenerHolder listenerHolder : this.listeners) {
                final MediaSourceEventListener listener = listenerHolder.listener;
                // Each LoadErrorDispatchTask keeps this dispatcher and reads its window index and
                // period id when it runs.
                Constants.runOnHandler(listenerHolder.handler, new LoadErrorDispatchTask(this,
                        listener,
                        loadEventInfo,
                        data,
                        error,
                        wasCanceled));
            }
        }

        /**
         * Uses the same defaults as notifyLoadStarted, sent as a cancellation.
         */
        public void notifyLoadCanceled(ResponseHandler loadEventInfo,
                                       int dataType) {
            dispatchLoadCanceled(loadEventInfo,
                    dataType,
                    -1,
                    null,
                    0,
                    null,
                    -9223372036854775807L,
                    -9223372036854775807L);
        }

        public void dispatchLoadCanceled(ResponseHandler loadEventInfo,
                                         int dataType,
                                         int trackType,
                                         Format trackFormat,
                                         int trackSelectionReason,
                                         Object trackSelectionData,
                                         long mediaStartTimeMs,
                                         long mediaEndTimeMs) {
            forwardLoadCanceled(loadEventInfo, new ErrorHandler(dataType, trackType, trackFormat, trackSelectionReason, trackSelectionData, toAbsoluteTimeUs(mediaStartTimeMs), toAbsoluteTimeUs(mediaEndTimeMs)));
        }

        public void forwardLoadCanceled(final ResponseHandler loadEventInfo,
                                        final ErrorHandler data) {
            for (final ListenerHolder listenerHolder : this.listeners) {
                final MediaSourceEventListener listener = listenerHolder.listener;
                Constants.runOnHandler(listenerHolder.handler, new LoadCanceledDispatchTask(this,
                        listener,
                        loadEventInfo,
                        data));
            }
        }

        /**
         * Builds data with type 1, no format, reason 3 and both times converted; the period check
         * happens later, in dispatchUpstreamDiscarded.
         */
        public void notifyUpstreamDiscarded(int trackType,
                                            long mediaStartTimeMs,
                                            long mediaEndTimeMs) {
            dispatchUpstreamDiscarded(new ErrorHandler(
                    1,
                    trackType,
                    null,
                    3,
                    null,
                    toAbsoluteTimeUs(mediaStartTimeMs),
                    toAbsoluteTimeUs(mediaEndTimeMs)));
        }

        public void dispatchUpstreamDiscarded(final ErrorHandler data) {
            final MediaSource.MediaPeriodId periodId = this.mediaPeriodId;
            // The period id is read once and checked before the loop. A dispatcher without a
            // period throws NullPointerException before any listener gets a task, and every task
            // receives this same id.
            Objects.requireNonNull(periodId);
            for (final ListenerHolder listenerHolder : this.listeners) {
                final MediaSourceEventListener listener = listenerHolder.listener;
                Constants.runOnHandler(listenerHolder.handler, new UpstreamDiscardedDispatchTask(this,
                        listener,
                        periodId,
                        data));
            }
        }

        /**
         * Returns a new dispatcher that shares this one's listener list, so the listeners in it
         * receive events from both dispatchers.
         */
        public EventDispatcher withParameters(int windowIndex,
                                              MediaSource.MediaPeriodId mediaPeriodId,
                                              long mediaTimeOffsetMs) {
            return new EventDispatcher(
                    this.listeners,
                    windowIndex,
                    mediaPeriodId,
                    mediaTimeOffsetMs);
        }

        /**
         * Stores the given list itself, not a copy; this is what lets withParameters share
         * listeners.
         */
        public EventDispatcher(CopyOnWriteArrayList<ListenerHolder> copyOnWriteArrayList,
                               int windowIndex,
                               MediaSource.MediaPeriodId mediaPeriodId,
                               long mediaTimeOffsetMs) {
            this.listeners = copyOnWriteArrayList;
            this.windowIndex = windowIndex;
            this.mediaPeriodId = mediaPeriodId;
            this.mediaTimeOffsetMs = mediaTimeOffsetMs;
        }
    }
}
