/*
 * Runnable that calls y() on the wrapped SmoothStreaming media source when run, so that call can
 * be posted to a handler or executor.
 */
package unnamed;

import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;

public final class SsMediaSourceRefresher implements Runnable {
    public final SsMediaSource mediaSource;

    public SsMediaSourceRefresher(SsMediaSource ssMediaSource) {
        this.mediaSource = ssMediaSource;
    }

    @Override
    public final void run() {
        SsMediaSource ssMediaSource = this.mediaSource;
        int i = SsMediaSource.G;
        ssMediaSource.y();
    }
}
