/*
 * Runnable that hands its PlaybackController to that controller's listener, skipping the call once
 * released is set; the flag is read when run, not when built.
 */
package unnamed;

import java.util.Objects;

public final class SessionCompleteTask implements Runnable {
    public final PlaybackController session;

    public SessionCompleteTask(PlaybackController playbackController) {
        this.session = playbackController;
    }

    @Override
    public final void run() {
        if (!this.session.released) {
            PlaybackController2.PlaybackListener playbackListener = this.session.listener;
            PlaybackController playbackController = this.session;
            // A null listener throws NullPointerException.
            Objects.requireNonNull(playbackListener);
            playbackListener.onEvent(playbackController);
        }
    }
}
