/*
 * Runnable that pushes a new MediaTimeline into a PlaybackController and then reports it. When the
 * controller's metadata is non-null it stores a placeholder unset timeline, otherwise the given
 * one, and it copies the given timeline's duration in both cases. It then recomputes the unbounded
 * flag and streamType, notifies the listener, and completes preparation if that is not yet done.
 */
package unnamed;

public final class PositionUpdater implements Runnable {

    public final PlaybackController controller;

    public final MediaTimeline timeline;

    public PositionUpdater(PlaybackController playbackController, MediaTimeline mediaTimeline) {
        this.controller = playbackController;
        this.timeline = mediaTimeline;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MediaTimeline effectiveTimeline;
        PlaybackController playbackController = this.controller;
        MediaTimeline newTimeline = this.timeline;
        if (playbackController.metadata == null) {
            effectiveTimeline = newTimeline;
        } else {
            // -9223372036854775807L marks an unset time.
            effectiveTimeline = new MediaTimeline.UnsetTimeline(-9223372036854775807L, 0L);
        }
        playbackController.timeline = effectiveTimeline;
        playbackController.duration = newTimeline.getDuration();
        PlaybackController owner = this.controller;
        boolean unbounded = true;
        // Example: a length of -1 with an unset duration keeps unbounded true and streamType 7,
        // while any known length or duration gives false and 1.
        if (owner.length != -1 || this.timeline.getDuration() != -9223372036854775807L) {
            unbounded = false;
        }
        owner.unbounded = unbounded;
        owner.streamType = unbounded ? 7 : 1;
        ((PlaybackEventSink) owner.listener).onTimelineChanged(owner.duration, this.timeline.isSeekable(), this.controller.unbounded);
        if (!this.controller.prepared) {
            this.controller.finishPreparation();
        }
    }
}
