/*
 * Carries one load-error event to one listener. The constructor captures the dispatcher, listener,
 * load and media data, error and cancel flag, and run later delivers them all in a single
 * onLoadError call.
 */
package unnamed;

import java.io.IOException;

public final class LoadErrorDispatchTask implements Runnable {
  public final IOException error;
  public final MediaSourceEventListener.EventDispatcher dispatcher;
  public final MediaSourceEventListener listener;
  public final ErrorHandler mediaLoadData;
  public final ResponseHandler loadEventInfo;
  public final boolean wasCanceled;

  public LoadErrorDispatchTask(MediaSourceEventListener.EventDispatcher eventDispatcher, MediaSourceEventListener mediaSourceEventListener, ResponseHandler loadEventInfo, ErrorHandler mediaLoadData, IOException error, boolean wasCanceled) {
    this.dispatcher = eventDispatcher;
    this.listener = mediaSourceEventListener;
    this.loadEventInfo = loadEventInfo;
    this.mediaLoadData = mediaLoadData;
    this.error = error;
    this.wasCanceled = wasCanceled;
  }

  @Override
  public final void run() {
    MediaSourceEventListener.EventDispatcher eventDispatcher = this.dispatcher;
    MediaSourceEventListener eventListener = this.listener;
    ResponseHandler loadEventInfo = this.loadEventInfo;
    ErrorHandler mediaLoadData = this.mediaLoadData;
    IOException e = this.error;
    boolean canceled = this.wasCanceled;
    // Window index and period id are read from the dispatcher when run executes, not when the task
    // is built. Both are final fields, so the values are the same either way.
    eventListener.onLoadError(eventDispatcher.windowIndex, eventDispatcher.mediaPeriodId, loadEventInfo, mediaLoadData, e, canceled);
  }
}
